/*
 * Handles the confirm button of a delete dialog by removing one item from the adapter's list. When
 * at most one item remains, it deletes the scan record by the activity's recordId and finishes the
 * activity. Otherwise it only animates the removal.
 */
package app.scan.dialog;

import app.base.toast.UserSession;
import dao.DaoHelper;
import dao.DaoSession;
import payment.util.ImageStorage;

import android.content.DialogInterface;
import android.util.Log;

import com.cx.tool.activity.scan.FileScannerActivity;
import com.cx.tool.adapt.scan.FileScanAdapt;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final FileScanAdapt adapter;

    public final int position;

    public DeleteConfirmListener(FileScanAdapt adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // A stale position past the end is clamped to the last item so remove() does not throw;
        // notifyItemRemoved below uses the same clamped position.
        int destPosition = this.position;

        if (destPosition >= adapter.dataList.size()) {
            destPosition = adapter.dataList.size() - 1;
            Log.i("LogUtils:", "改变下标：" + destPosition);
        }
        adapter.dataList.remove(destPosition);
        Log.i("LogUtils:", "删除项 ：" + destPosition + "\t剩余：" + adapter.dataList.size());
        // The size check alone covers the empty case. For example, removing from 3 items leaves 2
        // and animates the removal, while removing from 2 leaves 1 and closes the screen.
        if (adapter.dataList.isEmpty() || adapter.dataList.size() <= 1) {
            // The adapter's context must be a FileScannerActivity, or this cast throws.
            FileScannerActivity activity = (FileScannerActivity) adapter.context;
            Long id = activity.recordId;
            if (id != null) {
                // The refresh flag is set before the delete is tried, so it stays true even if the
                // session is null or the delete throws.
                ImageStorage.needRefresh = true;
                // Delete failures are logged and skip the success toast; finish still follows.
                try {
                    DaoSession mDaoSession = DaoHelper.mDaoSession;
                    if (mDaoSession != null) {
                        mDaoSession.discernFileBeanDao.deleteByKey(id);
                        UserSession.showToast(activity.context, "文件删除成功");
                    }
                } catch (Exception e) {
                    // 删除失败时忽略
                    Log.e("LogUtils:", "删除失败", e);
                }
            }
            // Finish runs whether or not a record id was present.
            activity.finish();
        } else {
            adapter.notifyItemRemoved(destPosition);
        }
    }

}

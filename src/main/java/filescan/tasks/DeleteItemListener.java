/*
 * Dialog click handler that removes one entry from the adapter's list. Once at most one entry
 * remains, it deletes the file's database record by the activity's fileId, sets
 * ImageStorage.needRefresh, shows a toast for the outcome and finishes the activity. Otherwise it
 * only animates the removal.
 */
package filescan.tasks;

import android.content.DialogInterface;
import android.util.Log;

import dao.DaoHelper;
import checks.Checks;
import com.cx.tool.activity.scan.FileScannerActivity;
import com.cx.tool.adapt.scan.FileScanAdapt;
import dao.DaoSession;
import payment.util.ImageStorage;
import toast.ToastUtil;

public final class DeleteItemListener implements DialogInterface.OnClickListener {

    public final FileScanAdapt adapter;
    public final int position;

    public DeleteItemListener(FileScanAdapt adapt, int pos) {
        this.adapter = adapt;
        this.position = pos;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FileScanAdapt fileScanAdapt = adapter;
        int position = this.position;
        int adapterPosition = position;
        // A position past the end is clamped to the last index: with 3 items and position 5, item
        // 2 is removed.
        if (position >= fileScanAdapt.items.size()) {
            adapterPosition = fileScanAdapt.items.size() - 1;
            Log.i("LogUtils:", "改变下标：" + adapterPosition);
        }
        fileScanAdapt.items.remove(adapterPosition);
        Log.i("LogUtils:", "删除项 ：" + adapterPosition + "\t剩余：" + fileScanAdapt.items.size());
        // Since the test is size <= 1, removing one of two items, which leaves one, also closes
        // the screen.
        if (fileScanAdapt.items.isEmpty() || fileScanAdapt.items.size() <= 1) {
            // nothing left to show: drop the stored record and close the screen
            FileScannerActivity fileScannerActivity = (FileScannerActivity) fileScanAdapt.listener;
            Long l = fileScannerActivity.fileId;
            if (l != null) {
                long longValue = l.longValue();
                ImageStorage.needRefresh = true;
                // Anything thrown in this block, including the path where mDaoSession is null,
                // lands in the catch, so the screen is still finished after the failure toast.
                try {
                    DaoSession daoSession = DaoHelper.mDaoSession;
                    if (daoSession != null) {
                        daoSession.discernFileBeanDao.deleteByKey(longValue);
                        ToastUtil.show(fileScannerActivity.context, "文件删除成功");
                    } else {
                        Checks.throwUninitialized("mDaoSession");
                        throw null;
                    }
                } catch (Exception e) {
                    Log.e("LogUtils:", "文件删除失败", e);
                    ToastUtil.show(fileScannerActivity.context, "文件删除失败");
                }
            }
            fileScannerActivity.finish();
            return;
        }
        fileScanAdapt.notifyItemRemoved(adapterPosition);
    }
}

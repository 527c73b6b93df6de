/*
 * Background job that writes each given image to a new JPG file and stores the joined paths as one
 * ScanRecord in the database. It then posts a RefreshRecordTask for the owner to the main thread.
 * An image is saved from the in-memory bitmap cache when a bitmap is held there; otherwise the
 * file is copied.
 */
package app.scan.handler;

import android.graphics.Bitmap;

import com.valrobex.base.viewmodel.CameraViewModel;

import java.util.List;

import app.base.lib.AppHolder;
import app.base.lib.data.DaoHolder;
import app.base.lib.data.StorageDirs;
import app.base.lib.db.DaoSession;
import app.base.lib.db.ScanRecord;
import app.base.lib.state.PageState;
import app.base.lib.status.SaveStatus;
import app.filescan.FileHelper;
import app.common.text.util.StringBuilders;
import app.user.lib.util.UserSession;

public final class SaveScanRecordTask implements Runnable {
    public final WrappedRefD owner;
    public final List paths;

    public SaveScanRecordTask(WrappedRefD owner, List paths) {
        this.owner = owner;
        this.paths = paths;
    }

    @Override
    public final void run() {
        WrappedRefD owner = this.owner;
        List paths = this.paths;
        StringBuilder builder = new StringBuilder();
        for (String path : (List<String>) paths) {
            Bitmap bitmap = AppHolder.bitmapCache.get(path);
            FileHelper helper = FileHelper.instance;
            // A fresh target path is built on every pass and stored on the owner, so after the
            // loop owner.recordName holds the last file saved.
            owner.recordName = helper.buildJpgPath("文件扫描");
            if (bitmap != null) {
                helper.saveBitmap(bitmap, owner.recordName);
            } else {
                StorageDirs.copyFile(path, owner.recordName);
            }
            builder.append(owner.recordName);
            // The separator also ends the string, so two images give "a/#/b/#/".
            builder.append("/#/");
        }
        ScanRecord record = new ScanRecord();
        record.paths = builder.toString();
        record.key = StringBuilders.newBuilder("文件扫描").append(UserSession.getUserId()).toString();
        PageState pageState = CameraViewModel.pages.getValue();
        // With no page state, the task stops here with a NullPointerException. The JPG files have
        // already been written, but no record is stored and no refresh is posted.
        if (pageState == null) throw null;
        record.pages = pageState.items;
        record.token = UserSession.getToken();
        record.category = "文件扫描";
        SaveStatus.saving = true;
        try {
            DaoSession daoSession = DaoHolder.mDaoSession;
            if (daoSession != null) {
                daoSession.scanRecordDao.insertOrReplace(record);
            }
        } catch (Exception e) {
            // a failed insert is ignored
        }
        AppHolder.mainHandler.post(new RefreshRecordTask(owner));
    }
}

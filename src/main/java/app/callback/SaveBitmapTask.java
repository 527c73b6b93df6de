/*
 * Lets the label editor save its result. The path must be set, or the task throws before touching
 * any file. When all-files access is granted, the app's two document folders are created first;
 * without that access the write still runs but relies on the parent folder already existing. The
 * held bitmap is recycled after every write attempt, whether it succeeded or not.
 */
package app.callback;

import android.Manifest;
import android.graphics.Bitmap;
import android.util.Log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.path.DocumentManager;
import permission.PermissionChecker;
import app.scanner.ScannerApp;

import com.cx.tool.activity.ImageAddLabelActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Zero-argument callback that writes the label-edited bitmap to the activity's photoPath as a JPEG
 * at quality 80. It returns TRUE when the write succeeded, FALSE when it failed.
 */
public final class SaveBitmapTask extends Lambda implements Function0 {
    public final Bitmap bitmap;
    public final ImageAddLabelActivity activity;


    public SaveBitmapTask(Bitmap bitmap, ImageAddLabelActivity activity) {
        super(0);
        this.bitmap = bitmap;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        String str;
        Bitmap bitmap = this.bitmap;
        str = activity.photoPath;
        // This throws before the write and before the bitmap is recycled, so in this case the
        // bitmap stays usable.
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photoPath");
            throw null;
        }
        boolean saved = true;
        try {
            // Folder creation depends on MANAGE_EXTERNAL_STORAGE, but the write below does not.
            if (PermissionChecker.hasPermission(ScannerApp.appContext2, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                DocumentManager.ensureDirectory(DocumentManager.discernDir);
                DocumentManager.ensureDirectory(DocumentManager.scannerDir);
                Log.i("LogUtils:", "目录创建成功");
            }
            File file = new File(str);
            // FileOutputStream truncates an existing file, so the previous photo at photoPath is
            // replaced.
            BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // A null bitmap leaves an empty file behind and still returns TRUE.
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                }
                stream.flush();
            } finally {
                // Closing in finally releases the file handle even when compress or flush throws;
                // the exception then reaches the catch.
                stream.close();
            }

        } catch (Exception e) {
            // Write failures are printed to stdout and reported as FALSE.
            System.out.println(e.getMessage());
            saved = false;
        }
        if (this.bitmap != null) {
            // Recycling here hands the bitmap's memory back, so callers must not draw or save it
            // again.
            this.bitmap.recycle();
        }
        return saved;
    }

}

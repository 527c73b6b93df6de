/*
 * Saves the text editor's result using the same steps as the label save task. A null photoPath
 * throws before any file is opened. When all-files access is granted the document folders are
 * created, then the file is overwritten. The held bitmap is recycled after the attempt whether it
 * succeeded or failed.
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

import com.cx.tool.activity.ImageAddTextActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the text-edited bitmap to the activity's photoPath as a JPEG at quality 80. It returns
 * TRUE when the write succeeded, FALSE when it failed.
 */
public final class SaveTextBitmapTask extends Lambda implements Function0 {
    public final Bitmap bitmap;
    public final ImageAddTextActivity activity;

    public SaveTextBitmapTask(Bitmap bitmap, ImageAddTextActivity activity) {
        super(0);
        this.bitmap = bitmap;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        String str;
        Bitmap bitmap = this.bitmap;
        str = activity.photoPath;
        if (str == null) {
            // The throw happens before the bitmap is recycled, so in this case it stays usable.
            Intrinsics.throwUninitializedPropertyAccessException("photoPath");
            throw null;
        }
        boolean saved = true;
        try {
            // Only the folder setup depends on MANAGE_EXTERNAL_STORAGE; the write is attempted
            // either way.
            if (PermissionChecker.hasPermission(ScannerApp.appContext2, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                DocumentManager.ensureDirectory(DocumentManager.discernDir);
                DocumentManager.ensureDirectory(DocumentManager.scannerDir);
                Log.i("LogUtils:", "目录创建成功");
            }
            File file = new File(str);
            // Opening the stream truncates any existing file at photoPath.
            BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // With a null bitmap the file ends up empty and the result is still TRUE.
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                }
                stream.flush();
            } finally {
                // Closing in finally frees the file handle even when compress or flush throws.
                stream.close();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            saved = false;
        }
        if (this.bitmap != null) {
            // After this the bitmap's pixels are released, so the caller must not reuse it.
            this.bitmap.recycle();
        }
        return saved;
    }
}

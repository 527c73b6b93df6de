package imageutil;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.bootstrap.AppGlobals;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Saves a picture of a measurement into the phone's Pictures folder, then tells the gallery.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Writes the bitmap as a PNG and calls onSaved with the file, or onFailed when it cannot be
     * written. Both run before this returns.
     */
    public static void saveBitmap(Bitmap bitmap, Function1<? super File, ?> onSaved, Function0<?> onFailed) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "measure_" + System.currentTimeMillis() + ".png");
        if (bitmap == null || (!dir.isDirectory() && !dir.mkdirs())) {
            onFailed.invoke();
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("not written");
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            onFailed.invoke();
            return;
        }
        MediaScannerConnection.scanFile(AppGlobals.getApplication(), new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        onSaved.invoke(file);
    }
}

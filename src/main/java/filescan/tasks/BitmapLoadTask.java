/*
 * Decodes an image file at the adapter's item size and, unless the adapter is in select mode,
 * posts a BitmapDisplayTask that shows it; in select mode the result is discarded.
 */
package filescan.tasks;

import android.graphics.Bitmap;

import app.bitmap.model.BitmapItem;
import app.imaging.ImageLoader;
import app.scanner.ScannerApp;
import com.cx.tool.adapt.scan.FileScanAdapt;

public final class BitmapLoadTask implements Runnable {

    public final FileScanAdapt adapter;
    public final String path;
    public final BitmapItem callback;
    public final FileScanAdapt.NormalHolder holder;

    public BitmapLoadTask(FileScanAdapt adapt, String pt, BitmapItem call, FileScanAdapt.NormalHolder hold) {
        this.adapter = adapt;
        this.path = pt;
        this.callback = call;
        this.holder = hold;
    }

    @Override
    public final void run() {
        FileScanAdapt fileScanAdapt = adapter;
        String path2 = path;
        BitmapItem item = callback;
        FileScanAdapt.NormalHolder normalHolder = holder;
        // The decode is sampled to the adapter's itemWidth and itemHeight rather than the file's
        // full size.
        Bitmap bitmap = ImageLoader.decodeSampled(path2, fileScanAdapt.itemWidth, fileScanAdapt.itemHeight);
        // Nothing will own the bitmap in select mode, so it is recycled here and clearItems
        // empties the adapter.
        if (fileScanAdapt.inSelectMode) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            fileScanAdapt.clearItems();
            return;
        }
        // hand the decoded bitmap to the main thread for display
        ScannerApp.mainHandler2.post(new BitmapDisplayTask(fileScanAdapt, bitmap, item, normalHolder));
    }

}

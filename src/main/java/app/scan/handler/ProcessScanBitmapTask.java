/*
 * Background job that loads a bitmap for the activity's cache key and applies the chosen color
 * filter unless the type is YtBitmap. It then posts the result to the UI thread through
 * ShowBitmapRunnable, which shows the bitmap and caches it.
 */
package app.scan.handler;

import android.graphics.Bitmap;

import com.cx.tool.activity.scan.FileScannerActivity;

import app.base.lib.util.BitmapLoader;
import app.base.lib.util.ColorFilters;
import app.scan.tool.model.color.ColorType;

public final class ProcessScanBitmapTask implements Runnable {
    public final FileScannerActivity activity;
    public final ColorType filterType;

    public ProcessScanBitmapTask(FileScannerActivity activity, ColorType filterType) {
        this.activity = activity;
        this.filterType = filterType;
    }

    @Override
    public final void run() {
        FileScannerActivity activity = this.activity;
        Bitmap bitmap = BitmapLoader.load(
                activity.cacheKey,
                ColorFilters.ORIGINAL,
                ColorFilters.GRAYSCALE);

        ColorType filterType = this.filterType;
        // YtBitmap keeps the loaded bitmap as it is. Any other type produces a processed bitmap,
        // so the source is recycled once it has been replaced.
        if (filterType != ColorType.YtBitmap) {
            Bitmap processed = this.activity.imageProcessor.process(filterType, bitmap);
            bitmap.recycle();
            bitmap = processed;
        }

        this.activity.runOnUiThread(new ShowBitmapRunnable(this.activity, bitmap));
    }
}

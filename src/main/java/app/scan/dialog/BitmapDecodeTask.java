/*
 * Decodes a thumbnail for one path at the adapter's thumbWidth and thumbHeight, then hands it to
 * the main thread as a BitmapResultTask. If the adapter was destroyed meanwhile, it recycles the
 * bitmap and calls release instead.
 */
package app.scan.dialog;

import app.common.AppHolder;
import app.common.filescan.BitmapUtils;
import app.scan.thumbnail.ThumbnailCallback;

import android.graphics.Bitmap;

import com.cx.tool.adapt.scan.FileScanAdapt;

public final class BitmapDecodeTask implements Runnable {

    public final FileScanAdapt adapter;

    public final String path;

    public final ThumbnailCallback callback;

    public final FileScanAdapt.NormalHolder holder;

    public BitmapDecodeTask(FileScanAdapt adapter, String path, ThumbnailCallback callback, FileScanAdapt.NormalHolder holder) {
        this.adapter = adapter;
        this.path = path;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void run() {
        Bitmap bitmap = BitmapUtils.decode(path, adapter.thumbWidth, adapter.thumbHeight);
        // destroyed is read after decoding, which may take long. A bitmap nobody will display is
        // recycled at once rather than left to the collector.
        if (adapter.destroyed) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            adapter.release();
        } else {
            AppHolder.mainHandler.post(new BitmapResultTask(adapter, bitmap, callback, holder));
        }
    }

}

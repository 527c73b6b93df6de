/*
 * UI-thread step that hides the loading view, shows the processed bitmap in the activity's image
 * view, and puts it in the shared bitmap cache under the activity's cache key.
 */
package app.scan.handler;

import android.graphics.Bitmap;

import com.cx.tool.activity.scan.FileScannerActivity;

import app.base.lib.AppHolder;

public final class ShowBitmapRunnable implements Runnable {
    public final FileScannerActivity activity;
    public final Bitmap bitmap;

    public ShowBitmapRunnable(FileScannerActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        FileScannerActivity activity = this.activity;
        Bitmap bitmap = this.bitmap;
        activity.loadingHelper.loadingView.hide();
        activity.imageView.setImageBitmap(bitmap);
        AppHolder.bitmapCache.put(activity.cacheKey, bitmap);
    }
}

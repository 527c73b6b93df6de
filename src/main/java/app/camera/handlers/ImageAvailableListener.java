/*
 * Handles each new image from an ImageReader: it first calls the activity camera helper's
 * processImage on the calling thread, then posts an ImageTaskRunnable with the reader and the
 * activity to the activity's background handler.
 */
package app.camera.handlers;

import android.media.ImageReader;
import android.os.Handler;

import com.valrobex.androidscanner.moudle.tools.CameraActivity;

import kotlin.jvm.internal.Intrinsics;
import ui.task.ImageTaskRunnable;

public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    public final CameraActivity activity;

    public ImageAvailableListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        CameraActivity this_run = this.activity;
        CameraActivity.Companion companion = CameraActivity.Companion;
        Intrinsics.checkNotNullParameter(this_run, "this$0");
        this_run.getCameraHelper().processImage();
        Handler it = this_run.backgroundHandler;
        // The image is handled on the background thread.
        if (it != null) {
            // With no background handler, nothing is posted for this image.
            it.post(new ImageTaskRunnable(imageReader, this_run, 6));
        }
    }
}

/*
 * Handles the capture button. In camera mode it grabs the current frame from the camera fragment's
 * TextureView, stores it on the activity, starts text recognition on it and stops the preview.
 */
package app.translate.photo;

import app.limit.UseLimitManager;

import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.View;

import com.cx.translate.activity.PhotoTranslationActivity;
import com.valrobex.base.fragment.Camera2Fragment;

public final class CaptureClickListener implements View.OnClickListener {

    public final PhotoTranslationActivity activity;

    public CaptureClickListener(PhotoTranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // This runs on every click, even when camera mode is off.
        UseLimitManager.ensureInstance();

        if (activity.cameraMode) {
            Bitmap bitmap = activity.capturedBitmap;
            if (null != bitmap) {
                bitmap.isRecycled();
            }
            Camera2Fragment fragment = activity.cameraFragment;
            bitmap = null;
            TextureView view = fragment.textureView;
            // With no texture view, bitmap stays null and the click changes nothing.
            if (view != null) {
                bitmap = view.getBitmap();
            }
            // TextureView.getBitmap returns null when the surface is not available, and then no
            // capture happens. The bitmap is stored before recognition starts, and the preview
            // stops only after that.
            if (null != bitmap) {
                activity.capturedBitmap = bitmap;
                activity.recognizeText(bitmap);
                Camera2Fragment fragment2 = activity.cameraFragment;
                fragment2.stopPreview();
            }
        }
    }

}

/*
 * Opens the cycle ruler camera as soon as the preview texture is ready. It marks an open as
 * pending on the activity before calling startCamera, and ignores size changes and frame updates.
 */
package app.ruler.listener;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.ixravo.module_ruler.ui.activity.CycleRulerActivity;

/**
 * CycleRuler 表面监听。
 */
public final class CycleRulerSurfaceListener implements TextureView.SurfaceTextureListener {

    public final CycleRulerActivity activity;

    public CycleRulerSurfaceListener(CycleRulerActivity cycleRulerActivity) {
        activity = cycleRulerActivity;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The flag is set before startCamera so that the flag is already set when startCamera
        // runs.
        activity.pendingOpen = true;
        activity.startCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false leaves the SurfaceTexture unreleased by the view; whoever holds it must
        // release it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

}

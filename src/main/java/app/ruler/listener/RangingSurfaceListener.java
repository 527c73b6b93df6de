/*
 * Surface listener for RangingActivity's TextureView. When the surface texture becomes available,
 * it sets surfaceReady and calls startPreview. The size-change, update and destroy callbacks only
 * check that the texture is non-null.
 */
package app.ruler.listener;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.ixravo.module_ruler.ui.activity.RangingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RangingSurfaceListener implements TextureView.SurfaceTextureListener {
    public final RangingActivity activity;

    public RangingSurfaceListener(RangingActivity rangingActivity) {
        this.activity = rangingActivity;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        // surfaceReady is set before startPreview, so the activity's preview code sees the surface
        // as ready during that call.
        this.activity.surfaceReady = true;
        this.activity.startPreview();
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        // Returning false tells TextureView not to release the SurfaceTexture itself; releasing it
        // is then left to the listener side.
        return false;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
    }
}

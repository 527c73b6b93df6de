package testsupport;

import android.graphics.Bitmap;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextureView;

/**
 * The camera preview as a TextureView shows it. Under Robolectric no camera draws into the
 * preview, so a test hands the frame the camera would show in {@link #frame}; a screen that grabs
 * the preview (TextureView.getBitmap()) gets a copy of it. Use with
 * {@code @Config(shadows = CameraPreview.class)} and set the frame back to null after the test.
 */
@Implements(TextureView.class)
public class CameraPreview extends ShadowTextureView {
    public static Bitmap frame;

    @Implementation
    protected Bitmap getBitmap() {
        return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
    }
}

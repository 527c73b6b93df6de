/*
 * Takes one captured still from the image reader on the cycle ruler screen. For each image it
 * closes the activity's camera, hides the preview texture, copies the first plane's bytes into a
 * new array and then closes the image.
 */
package app.ruler.listener;

import android.hardware.camera2.CameraDevice;
import android.media.Image;
import android.media.ImageReader;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;

import com.ixravo.module_ruler.R;
import com.ixravo.module_ruler.ui.activity.CycleRulerActivity;

import java.nio.ByteBuffer;

/**
 * CycleRuler 图像监听。
 */
public final class CycleRulerImageListener implements ImageReader.OnImageAvailableListener {

    public final CycleRulerActivity activity;

    public CycleRulerImageListener(CycleRulerActivity cycleRulerActivity) {
        activity = cycleRulerActivity;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        CycleRulerActivity rulerActivity = activity;
        SparseIntArray rotations = CycleRulerActivity.ORIENTATIONS;

        // 收到图像后关闭相机并隐藏预览
        CameraDevice cameraDevice = rulerActivity.cameraDevice;

        // The field is null when the camera was never opened or has already been released, so
        // closing is skipped.
        if (cameraDevice != null) {
            cameraDevice.close();
        }

        TextureView textureView = (TextureView) rulerActivity.getCachedView(R.id.texture_view);

        if (textureView != null) {
            textureView.setVisibility(View.GONE);
        }

        Image image = imageReader.acquireNextImage();

        // The array is sized from remaining(), so the whole plane buffer is copied from its
        // current position onwards.
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];

        buffer.get(bytes);
        // Closing hands the buffer back to the reader; without it the reader stops delivering
        // images once its maximum image count is held.
        image.close();
    }

}

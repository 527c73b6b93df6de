/*
 * Camera picture callback that releases the controller once the shot arrives and passes the image
 * bytes on for background processing. It clears the capturing flag and picture lock, then, when a
 * take-picture callback was supplied, queues a CameraTask on the shared executor.
 */
package ui.task;

import android.hardware.Camera;
import android.util.Log;

import com.baidu.camera.ui.camera.CameraControl;
import com.baidu.camera.ui.camera.CameraController;
import com.baidu.camera.ui.camera.CameraView;

public final class PictureTakenCallback implements Camera.PictureCallback {
    public final CameraController controller;
    public final CameraControl.TakePictureCallback callback;

    public PictureTakenCallback(CameraController cameraController, CameraControl.TakePictureCallback takePictureCallback) {
        this.controller = cameraController;
        this.callback = takePictureCallback;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        CameraController cameraController = this.controller;
        CameraControl.TakePictureCallback takePictureCallback = this.callback;
        // Both flags are cleared before the null check, so the controller is released even when no
        // callback was given.
        cameraController.setCapturing(false);
        cameraController.pictureLock.set(false);
        if (takePictureCallback != null) {
            Log.d("LogUtils", "开始拍照...");
            // hand the picture data to the background executor
            CameraView.CaptureRequest handler = (CameraView.CaptureRequest) takePictureCallback;
            CameraExecutor.executor.execute(new CameraTask(handler, data, 0));
        }
    }
}

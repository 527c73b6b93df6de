/*
 * Starts the cycle ruler camera preview once its capture session is configured. It stores the
 * session on the activity and sets continuous-picture autofocus and auto exposure with auto flash
 * on the given builder. It then builds the request and repeats it on the activity's background
 * handler. If the activity's camera is already null, the session is ignored; a failed
 * configuration does nothing.
 */
package app.ruler.listener;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import com.ixravo.module_ruler.ui.activity.CycleRulerActivity;

/**
 * CycleRuler 会话回调。
 */
public final class CycleRulerSessionCallback extends CameraCaptureSession.StateCallback {

    public final CycleRulerActivity activity;
    public final CaptureRequest.Builder requestBuilder;

    public CycleRulerSessionCallback(CycleRulerActivity cycleRulerActivity,
                                     CaptureRequest.Builder builder) {
        activity = cycleRulerActivity;
        requestBuilder = builder;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        // The camera may have been closed while the session was being configured; in that case the
        // session is neither stored nor used.
        CameraDevice cameraDevice = activity.cameraDevice;
        if (cameraDevice == null) {
            return;
        }

        // The session must be stored first, because the repeating request is issued through this
        // field.
        activity.captureSession = session;
        try {
            CaptureRequest captureRequest;

            // 连续自动对焦
            if (requestBuilder != null) {
                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            }

            // 自动曝光并自动闪光
            if (requestBuilder != null) {
                requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
            }

            // A null builder yields no request, so no preview starts, but no exception is thrown
            // either.
            captureRequest = requestBuilder == null ? null : requestBuilder.build();

            if (captureRequest != null) {
                CameraCaptureSession captureSession = activity.captureSession;

                if (captureSession != null) {
                    captureSession.setRepeatingRequest(captureRequest, null, activity.backgroundHandler);
                }
            }
        } catch (CameraAccessException e) {
            // Access failures, such as a disconnected camera, are only logged and leave the
            // preview stopped.
            Log.e("CycleRulerSessionCallback", "Failed to start camera preview", e);
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
    }

}

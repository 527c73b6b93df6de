/*
 * Finishes preview setup when a capture session is configured: it stores the session on the shared
 * CameraActivity, sets continuous-picture autofocus on the activity's previewRequestBuilder,
 * builds and stores previewRequest, then starts it as a repeating request with the activity's
 * captureCallback and backgroundHandler. A failed configuration is only logged.
 */
package app.camera.handlers;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import com.valrobex.androidscanner.moudle.tools.CameraActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraActivity activity;

    /**
     * Only logs, so captureSession stays unset and later preview updates that test it for null do
     * not send requests.
     */
    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
        Log.e("LogUtils", "Failed");
    }

    @Override
    public void onConfigured(CameraCaptureSession cameraCaptureSession) {
        Intrinsics.checkNotNullParameter(cameraCaptureSession, "cameraCaptureSession");
        CameraActivity cameraActivity = this.activity;
        // The camera was closed before the session became ready.
        if (cameraActivity.cameraDevice == null) {
            return;
        }
        // Stored before the request is built so the session read back below is non-null and other
        // handlers, such as the flash toggle, can reuse it.
        cameraActivity.captureSession = cameraCaptureSession;
        try {
            CaptureRequest.Builder builder = this.activity.previewRequestBuilder;
            // A missing builder throws the uninitialized-property exception, which is not a
            // CameraAccessException and so passes through the catch below.
            if (builder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("previewRequestBuilder");
                throw null;
            }
            // Continuous-picture autofocus is set before build so the preview request carries it.
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            CameraActivity cameraActivity2 = this.activity;
            CaptureRequest.Builder builder2 = cameraActivity2.previewRequestBuilder;
            if (builder2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("previewRequestBuilder");
                throw null;
            }
            if (builder2 != null) {
                CaptureRequest build = builder2.build();
                Intrinsics.checkNotNullExpressionValue(build, "previewRequestBuilder.build()");
                cameraActivity2.previewRequest = build;
                CameraActivity cameraActivity3 = this.activity;
                CameraCaptureSession cameraCaptureSession2 = cameraActivity3.captureSession;
                if (cameraCaptureSession2 != null) {
                    CaptureRequest captureRequest = cameraActivity3.previewRequest;
                    if (captureRequest != null) {
                        // A repeating request keeps the preview running; each completed frame is
                        // reported to captureCallback on the background handler's thread.
                        cameraCaptureSession2.setRepeatingRequest(captureRequest, cameraActivity3.captureCallback, cameraActivity3.backgroundHandler);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("previewRequest");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("previewRequestBuilder");
                throw null;
            }
        } catch (CameraAccessException e) {
            Log.e(CameraActivity.TAG, e.toString());
        }
    }

    public CameraSessionCallback(CameraActivity cameraActivity) {
        super();
        this.activity = cameraActivity;
    }
}

/*
 * Handles clicks on a camera screen, with the behaviour chosen by the int given at construction: 0
 * closes the activity, and every other value starts autofocus on the current preview request. The
 * focus path writes the AF trigger into the activity's shared previewRequestBuilder, moves
 * previewState to STATE_WAITING_LOCK and sends one capture through the activity's captureSession.
 * The activity's captureCallback and backgroundHandler must therefore be set up for the focus
 * result to be handled.
 */
package app.camera.handlers;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.valrobex.androidscanner.moudle.tools.CameraActivity;

public final class CameraClickListener implements View.OnClickListener {
    // selects which click action this listener performs
    public final int classId;
    public final CameraActivity activity;

    public CameraClickListener(CameraActivity cameraActivity, int i) {
        classId = i;
        activity = cameraActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = classId;
        CameraActivity cameraActivity = activity;
        switch (action) {
            case 0:
                CameraActivity.Companion companion = CameraActivity.Companion;
                Intrinsics.checkNotNullParameter(cameraActivity, "this$0");
                cameraActivity.finish();
                return;
            default:
                CameraActivity.Companion companion2 = CameraActivity.Companion;
                Intrinsics.checkNotNullParameter(cameraActivity, "this$0");
                try {
                    CaptureRequest.Builder builder = cameraActivity.previewRequestBuilder;
                    if (builder == null) {
                        // A null builder means preview setup has not run; the resulting
                        // UninitializedPropertyAccessException is not a CameraAccessException, so
                        // it escapes the catch below.
                        Intrinsics.throwUninitializedPropertyAccessException("previewRequestBuilder");
                        throw null;
                    }
                    builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
                    // The state is set before the capture is sent, so the capture callback runs
                    // against the waiting state; if captureSession is null, the state still
                    // changes but nothing is sent.
                    cameraActivity.previewState = CameraActivity.STATE_WAITING_LOCK;
                    CameraCaptureSession cameraCaptureSession = cameraActivity.captureSession;
                    if (cameraCaptureSession != null) {
                        CaptureRequest.Builder builder2 = cameraActivity.previewRequestBuilder;
                        if (builder2 != null) {
                            cameraCaptureSession.capture(builder2.build(), cameraActivity.captureCallback, cameraActivity.backgroundHandler);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("previewRequestBuilder");
                            throw null;
                        }
                    }
                    return;
                } catch (CameraAccessException e) {
                    // Camera access failures are only logged, and the builder and state changes
                    // already made are kept.
                    Log.e(CameraActivity.TAG, e.toString());
                    return;
                }
        }
    }
}

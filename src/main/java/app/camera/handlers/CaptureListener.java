/*
 * Capture callback whose completion handler only checks that the session, request and result are
 * non-null and does nothing else, so finished preview frames have no side effect.
 */
package app.camera.handlers;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureListener extends CameraCaptureSession.CaptureCallback {
    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(result, "result");
    }
}

/*
 * Handles two click actions on the camera screen, chosen by the actionId given at construction.
 * Action 0 toggles the flaseSupported flag on CameraActivity and rebuilds the repeating preview
 * request with the matching flash mode. Any other id disables cameraData and calls unlockFocus.
 * Both branches work on state owned by the activity, so previewRequestBuilder must exist before
 * action 0 runs.
 */
package app.camera.handlers;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.View;

import com.valrobex.androidscanner.moudle.tools.CameraActivity;
import com.valrobex.base.fragment.Camera2Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FlashClickListener implements View.OnClickListener {
    /**
     * 0 selects the flash toggle; every other value runs the default branch.
     */
    public final int actionId;

    public final CameraActivity activity;

    public FlashClickListener(CameraActivity activity, int i) {
        this.actionId = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Flash mode to apply; stays 0 unless the flag was false before the click.
        int i = 0;
        int i2 = this.actionId;
        CameraActivity this_run = this.activity;
        switch (i2) {
            case 0:
                CameraActivity.Companion companion = CameraActivity.Companion;
                Intrinsics.checkNotNullParameter(this_run, "this$0");
                boolean z = this_run.flaseSupported;
                // Switching off uses mode 0, switching on uses the stored mode.
                if (!z) {
                    i = this_run.captureState;
                }
                // The flag flips before the request is sent and is restored if sending throws.
                this_run.flaseSupported = !z;
                try {
                    CaptureRequest.Builder builder = this_run.previewRequestBuilder;
                    if (builder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("previewRequestBuilder");
                        throw null;
                    }
                    // Continuous-picture autofocus is set again so the rebuilt preview request
                    // keeps it.
                    builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                    // Example: with flaseSupported false and captureState equal to
                    // Camera2Fragment.flashTorchMode, the flag turns true and the preview gets
                    // FLASH_MODE_TORCH; the next click finds it true, keeps i at 0 and sets
                    // FLASH_MODE_OFF.
                    CaptureRequest.Builder builder2 = this_run.previewRequestBuilder;
                    if (builder2 != null) {
                        // The key is FLASH_MODE in every branch; flashTorchMode maps to torch, 0 to
                        // off and any other mode to single.
                        builder2.set(i == Camera2Fragment.flashTorchMode ? CaptureRequest.FLASH_MODE : i == 0 ? CaptureRequest.FLASH_MODE : CaptureRequest.FLASH_MODE, i == Camera2Fragment.flashTorchMode ? CaptureRequest.FLASH_MODE_TORCH : i == 0 ? CaptureRequest.FLASH_MODE_OFF : CaptureRequest.FLASH_MODE_SINGLE);
                        CaptureRequest.Builder builder3 = this_run.previewRequestBuilder;
                        if (builder3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("previewRequestBuilder");
                            throw null;
                        }
                        CaptureRequest build = builder3.build();
                        Intrinsics.checkNotNullExpressionValue(build, "previewRequestBuilder.build()");
                        // Kept on the activity so it holds the request that carries the current
                        // flash mode.
                        this_run.previewRequest = build;
                        CameraCaptureSession cameraCaptureSession = this_run.captureSession;
                        // Without a session the new request is stored but not sent, and the flag
                        // stays flipped.
                        if (cameraCaptureSession != null) {
                            cameraCaptureSession.setRepeatingRequest(build, this_run.captureCallback, this_run.backgroundHandler);
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("previewRequestBuilder");
                    throw null;
                } catch (Exception e) {
                    this_run.flaseSupported = z;
                    e.printStackTrace();
                    return;
                }
            default:
                CameraActivity.Companion companion2 = CameraActivity.Companion;
                Intrinsics.checkNotNullParameter(this_run, "this$0");
                // This branch sends no request itself; it disables cameraData and leaves the rest
                // to the activity's unlockFocus.
                this_run.cameraData.setEnabled(false);
                this_run.unlockFocus();
                return;
        }
    }
}

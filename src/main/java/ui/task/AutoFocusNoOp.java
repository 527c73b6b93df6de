/*
 * Supplies one shared, stateless autofocus callback whose onAutoFocus ignores both the success
 * flag and the camera.
 */
package ui.task;

import android.hardware.Camera;

public final class AutoFocusNoOp implements Camera.AutoFocusCallback {
    public static final AutoFocusNoOp INSTANCE = new AutoFocusNoOp();

    @Override // android.hardware.Camera.AutoFocusCallback
    public final void onAutoFocus(boolean z, Camera camera) {
    }
}

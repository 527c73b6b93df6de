/*
 * Opens the system picker for any image type under the activity's REQUEST_PICK_IMAGE code, so the
 * chosen image returns through CameraActivity's onActivityResult; AppInitApplication.isEnabled is
 * cleared first.
 */
package app.camera.handlers;

import android.content.Intent;

import com.valrobex.androidscanner.moudle.tools.CameraActivity;

import app.bootstrap.AppInitApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PickImageAction extends Lambda implements Function0 {
    public final CameraActivity activity;

    @Override
    public Object invoke() {
        AppInitApplication.isEnabled = false;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        CameraActivity this_run = this.activity;
        this_run.startActivityForResult(intent, this_run.REQUEST_PICK_IMAGE);
        return Unit.INSTANCE;
    }

    public PickImageAction(CameraActivity cameraActivity) {
        super(0);
        this.activity = cameraActivity;
    }
}

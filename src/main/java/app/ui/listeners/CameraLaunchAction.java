/*
 * No-argument callback that passes a CameraLaunchCallback for the given camera activity to
 * ScanHelper.execute, failing with NullPointerException when the activity is null.
 */
package app.ui.listeners;

import com.valrobex.base.activity.Camera2Activity;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class CameraLaunchAction implements Function0 {
    public final Camera2Activity activity;

    public CameraLaunchAction(Camera2Activity camera2Activity) {
        this.activity = camera2Activity;
    }

    @Override
    public final Object invoke() {
        Objects.requireNonNull(this.activity);
        app.scan.core.filescan.ScanHelper.INSTANCE.execute(new CameraLaunchCallback(this.activity));
        return null;
    }
}

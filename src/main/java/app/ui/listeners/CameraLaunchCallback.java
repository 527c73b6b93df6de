/*
 * Wraps a Camera2Activity so that invoking this Function0 passes a TaskRunnable, built with that
 * activity and the code 23, to TaskRunner and returns null. The actual work runs inside the
 * TaskRunnable.
 */
package app.ui.listeners;

import com.valrobex.base.activity.Camera2Activity;

import java.util.Objects;

import tasks.TaskRunner;

import ui.task.TaskRunnable;

import kotlin.jvm.functions.Function0;

public final class CameraLaunchCallback implements Function0 {
    public final Camera2Activity activity;

    public CameraLaunchCallback(Camera2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Camera2Activity activity = this.activity;
        int defaultCode = Camera2Activity.DEFAULT_CODE;
        Objects.requireNonNull(activity);
        TaskRunner.execute(new TaskRunnable(activity, 23));
        return null;
    }
}

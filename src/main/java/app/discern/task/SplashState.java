package app.discern.task;

import com.valrobex.androidscanner.discern.activity.WordDiscernActivity;

import ui.task.CameraTask;

/** After a photo of the text screen was sent for recognition: shows its page and name. */
public final class SplashState implements Runnable {
    public final WordDiscernActivity activity;
    public final String path;

    public SplashState(WordDiscernActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        new CameraTask(activity, path, 3).run();
    }
}

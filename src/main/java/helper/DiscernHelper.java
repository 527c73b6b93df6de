package helper;

import android.app.Activity;

import app.popup.LoadingDialog;

/**
 * The crop screen's wait indicator while the cut pictures are saved and handed on: show() when the
 * work is posted; start() when it is done and the next step starts, and release() when the
 * pictures are handed to the next task, both take it down.
 */
public final class DiscernHelper {
    private final LoadingDialog dialog;

    public DiscernHelper(Activity activity) {
        this.dialog = new LoadingDialog(activity);
    }

    public void show() {
        dialog.show();
    }

    public void start() {
        dialog.dismiss();
    }

    public void release() {
        dialog.dismiss();
    }
}

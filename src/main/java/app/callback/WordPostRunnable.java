package app.callback;

import com.valrobex.androidscanner.discern.activity.WordDiscernActivity;

import app.scanner.ScannerApp;
import ui.task.CameraTask;

/**
 * Starts the recognition of one photo of the text screen (handwriting or text in the screen's
 * language), then has the screen show the page.
 */
public final class WordPostRunnable implements Runnable {
    public final boolean handwriting;
    public final WordDiscernActivity activity;
    public final String path;

    public WordPostRunnable(boolean handwriting, WordDiscernActivity activity, String path) {
        this.handwriting = handwriting;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        if (handwriting) {
            activity.getRepository().recognizeHandwriting(path, false);
        } else {
            activity.getRepository().recognizeText(path, activity.languageType);
        }
        ScannerApp.mainHandler2.post(new CameraTask(activity, path, 3));
    }
}

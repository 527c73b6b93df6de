/*
 * Recognition work for the word recognition screen: run uses keepLocal to pick one call on the
 * screen's OcrManager, then posts a TaskRunnable2 with the same text to the main handler.
 */
package app.discern.ui;

import checks.CheckUtils;
import app.ocr.OcrManager;
import app.scanner.ScannerApp;
import ui.task.TaskRunnable2;

import com.valrobex.androidscanner.discern.activity.NewWordDiscernActivity;

public final class NewWordPostRunnable implements Runnable {
    public final boolean keepLocal;
    public final NewWordDiscernActivity activity;
    public final String text;

    @Override // java.lang.Runnable
    public final void run() {
        boolean keepLocal = this.keepLocal;
        NewWordDiscernActivity activity = this.activity;
        String text = this.text;
        int i = NewWordDiscernActivity.DEFAULT_INDEX;
        CheckUtils.checkParamNotNull(activity, "this$0");
        CheckUtils.checkParamNotNull(text, "$it");
        // When keepLocal is true, recognizeHandwriting is called with true; when it is false,
        // recognizeText is called with the screen's languageType.
        if (keepLocal) {
            OcrManager sessionHolder = activity.getSessionHolder();
            sessionHolder.recognizeHandwriting(text, true);
        } else {
            activity.getSessionHolder().recognizeText(text, activity.languageType);
        }
        // Posted only after the recognition call has returned, so the follow-up always runs
        // through the main handler after it.
        ScannerApp.mainHandler.post(new TaskRunnable2(activity, text, 7));
    }

    public NewWordPostRunnable(boolean keepLocal, NewWordDiscernActivity newWordDiscernActivity, String text) {
        this.keepLocal = keepLocal;
        this.activity = newWordDiscernActivity;
        this.text = text;
    }
}

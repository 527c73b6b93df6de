/*
 * Runs recognition for one string from a WordDiscernActivity, calling discernWord with true when
 * the flag is set or discern with the activity's discernMode otherwise, then posts a SplashState
 * for that activity and string to ScannerApp.mainHandler.
 */
package app.discern.task;

import com.valrobex.androidscanner.discern.activity.WordDiscernActivity;

import app.ui.discern.helper.DiscernHelper;
import app.scanner.ScannerApp;
import kotlin.jvm.internal.Intrinsics;

public final class WordSaveTask implements Runnable {
    public final boolean flag;
    public final WordDiscernActivity activity;
    public final String text;

    @Override
    public final void run() {
        boolean flag = this.flag;
        WordDiscernActivity wordDiscernActivity = this.activity;
        String es = this.text;

        int requestCode = WordDiscernActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(wordDiscernActivity, "this$0");
        // A null text fails here, before either recognition call or the post runs.
        Intrinsics.checkNotNullParameter(es, "$it");
        if (flag) {
            DiscernHelper helper = wordDiscernActivity.getDiscernHelper();
            DiscernHelper instance = DiscernHelper.INSTANCE;
            helper.discernWord(es, true);
        } else {
            wordDiscernActivity.getDiscernHelper().discern(es, wordDiscernActivity.discernMode);
        }

        // The post follows either branch, but only when the recognition call returns without
        // throwing.
        ScannerApp.mainHandler.post(new SplashState(wordDiscernActivity, es));
    }

    public WordSaveTask(boolean flag, WordDiscernActivity activity, String text) {
        this.flag = flag;
        this.activity = activity;
        this.text = text;
    }
}

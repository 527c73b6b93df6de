/*
 * Closes the PapersAutoSaveActivity it holds when clicked; both switch branches call finish the
 * same way, so the action value passed in does not change what happens.
 */
package app.listeners;

import android.view.View;

import com.cx.tool.activity.scan.PapersAutoSaveActivity;

public final class FinishClickListener implements View.OnClickListener {
    // Selects which of the click handlers below this instance runs.
    public final int action;
    public final PapersAutoSaveActivity activity;

    public FinishClickListener(PapersAutoSaveActivity papersAutoSaveActivity, int i) {
        this.action = i;
        this.activity = papersAutoSaveActivity;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Either branch ends the activity, and the constant read into a local plays no part in the
        // result.
        switch (this.action) {
            case 0:
                PapersAutoSaveActivity papersAutoSaveActivity = this.activity;
                int i = PapersAutoSaveActivity.INITIAL_VALUE;
                papersAutoSaveActivity.finish();
                return;
            default:
                PapersAutoSaveActivity papersAutoSaveActivity2 = this.activity;
                int i2 = PapersAutoSaveActivity.INITIAL_VALUE;
                papersAutoSaveActivity2.finish();
                return;
        }
    }
}

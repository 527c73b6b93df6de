package app.listeners;

import android.view.View;

import com.cx.tool.activity.scan.PapersAutoSaveActivity;
import com.valrobex.base.activity.SaveSucceedActivity;

import app.pagerefresher.TaskRunner;

import java.util.Objects;

/**
 * Action 0 resets the helper and queues a save task. Any other value marks the save as successful
 * and closes the screen.
 */
public final class AutoSaveClickListener implements View.OnClickListener {
    // Selects which of the click handlers below this instance runs.
    public final int action;
    public final PapersAutoSaveActivity activity;

    public AutoSaveClickListener(PapersAutoSaveActivity papersAutoSaveActivity, int i) {
        this.action = i;
        this.activity = papersAutoSaveActivity;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PapersAutoSaveActivity papersAutoSaveActivity = this.activity;
                // The loading dialog is shown before the task is handed to TaskRunner; the task's
                // result closes it.
                papersAutoSaveActivity.papersHelper.show();
                TaskRunner.execute(new PhotoSaveTask(papersAutoSaveActivity, 1));
                return;
            default:
                PapersAutoSaveActivity papersAutoSaveActivity2 = this.activity;
                int i = PapersAutoSaveActivity.INITIAL_VALUE;
                Objects.requireNonNull(papersAutoSaveActivity2);
                // The static state is set before finish(), so it outlives this activity.
                SaveSucceedActivity.state = "ok";
                papersAutoSaveActivity2.finish();
                return;
        }
    }
}

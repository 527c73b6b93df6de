/*
 * Handles a click on the auto-save screen by showing the loading indicator right away, on the
 * click thread, and then handing the save work to a background executor as an AutoSaveTask.
 */
package app.scan.handler;

import android.view.View;

import com.cx.tool.activity.scan.PapersAutoSaveActivity;

import app.base.lib.util.AsyncExecutor;

public final class AutoSaveClickListener implements View.OnClickListener {
    public final PapersAutoSaveActivity activity;

    public AutoSaveClickListener(PapersAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PapersAutoSaveActivity activity = this.activity;
        activity.loadingHelper.showLoading();
        AsyncExecutor.instance.execute(new AutoSaveTask(activity));
    }
}

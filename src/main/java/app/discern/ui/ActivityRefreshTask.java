/*
 * Runnable that performs one of two follow-up steps on a NewWordDiscernActivity, chosen by the
 * mode given at construction. Mode 0 starts recognition of the activity's currentPath through its
 * session holder and puts a message on the recognizer. Any other mode refreshes the pager adapter,
 * page counter and title, then hides loading, but skips all of this once the activity reports it
 * is finishing.
 */
package app.discern.ui;

import app.ad.AdChecks;

import com.valrobex.androidscanner.discern.activity.NewWordDiscernActivity;

public final class ActivityRefreshTask implements Runnable {
    public final int mode;
    public final NewWordDiscernActivity activity;

    public ActivityRefreshTask(NewWordDiscernActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                NewWordDiscernActivity owner = activity;
                int requestCode = NewWordDiscernActivity.DEFAULT_INDEX;
                AdChecks.checkParameterNotNull(owner, "this$0");
                // The second argument is passed as false here. The message is set only after this
                // call returns.
                owner.getSessionHolder().recognizeHandwriting(owner.currentPath, false);
                owner.getRecognizer().message = "加载中...";
                break;
            }
            default: {
                NewWordDiscernActivity owner = activity;
                int requestCode = NewWordDiscernActivity.DEFAULT_INDEX;
                AdChecks.checkParameterNotNull(owner, "this$0");
                // The refresh runs only while checkFinishing() is false, so views are not touched
                // on a closing activity.
                if (!owner.checkFinishing()) {
                    owner.setViewAdapter();
                    // The counter is one-based: currentPage 0 with three page views shows "1 / 3".
                    owner.getBinding().resultText.setText((owner.currentPage + 1) + " / " + owner.pageViews.size());
                    owner.getBinding().titleText.setText(owner.getSessionHolder().getJoinEntryNames());
                    owner.getRecognizer().hideLoading();
                }
                break;
            }
        }
    }
}

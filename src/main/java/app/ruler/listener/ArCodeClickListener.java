/*
 * One click handler serves two RulerByARCode controls, and caseIndex picks the behavior: 0 closes
 * the activity, and any other value reports success through the activity's callback.
 */
package app.ruler.listener;

import android.view.View;

import com.ixravo.module_ruler.ui.activity.RulerByARCode;

import callback.ResultCallback;

public final class ArCodeClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final RulerByARCode activity;

    public ArCodeClickListener(RulerByARCode rulerByARCode, int i) {
        this.caseIndex = i;
        this.activity = rulerByARCode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                this.activity.finish();
                return;
            default:
                // The callback field may be null, so success is reported only once a callback has
                // been set; otherwise this branch does nothing.
                ResultCallback callback = this.activity.callback;
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
        }
    }
}

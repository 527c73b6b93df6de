/*
 * Click handler for RangingActivity: caseIndex 0 hides the ranging tip text with GONE, which also
 * removes it from the layout, and any other value opens a RangingHelpDialog.
 */
package app.ruler.listener;

import com.valrobex.androidscanner.R;
import android.view.View;
import android.widget.TextView;

import com.ixravo.module_ruler.ui.activity.RangingActivity;
import com.ixravo.module_ruler.ui.dialog.RangingHelpDialog;

public final class RangingClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final RangingActivity activity;

    public RangingClickListener(RangingActivity rangingActivity, int i) {
        this.caseIndex = i;
        this.activity = rangingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                ((TextView) this.activity.findViewCached(R.id.ranging_tip_text)).setVisibility(View.GONE);
                return;
            default:
                // A new dialog object is created and shown on each click.
                new RangingHelpDialog(this.activity).show();
                return;
        }
    }
}

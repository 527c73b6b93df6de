/*
 * Click handler for BankProofreadActivity, with caseIndex picking the behavior. Case 0 toggles the
 * clicked view's selection, sets the bank_width_left image to the opposite state and calls
 * setWidth(true) on the proofread view. Any other value returns the proofread view's
 * getUnitCMLength value under "proofread_key" and finishes the activity.
 */
package app.ruler.listener;

import android.app.Activity;
import com.valrobex.androidscanner.R;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ixravo.module_ruler.ui.activity.BankProofreadActivity;
import com.ixravo.module_ruler.widget.BankProofreadView;

public final class BankProofreadClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final BankProofreadActivity activity;

    public BankProofreadClickListener(BankProofreadActivity bankProofreadActivity, int i) {
        this.caseIndex = i;
        this.activity = bankProofreadActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                // The clicked view is flipped first, so the left image ends up opposite the new
                // state. For example, if the view becomes selected, the left image becomes
                // unselected.
                view.setSelected(!view.isSelected());
                ((ImageView) this.activity.findViewCached(R.id.bank_width_left)).setSelected(!view.isSelected());
                ((BankProofreadView) this.activity.findViewCached(R.id.bank_proofread_view)).setWidth(true);
                return;
            default:
                Intent intent = new Intent();
                intent.putExtra("proofread_key",
                        ((BankProofreadView) this.activity.findViewCached(R.id.bank_proofread_view)).getUnitCMLength());
                // The result code is RESULT_CANCELED, so the caller must read "proofread_key"
                // without relying on RESULT_OK.
                this.activity.setResult(Activity.RESULT_CANCELED, intent);
                this.activity.finish();
                return;
        }
    }
}

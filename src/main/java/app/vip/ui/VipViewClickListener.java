/*
 * Click listener for NewVipActivity views; a kind code fixed at construction selects what each
 * click does.
 */
package app.vip.ui;

import android.view.View;

import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

public final class VipViewClickListener implements View.OnClickListener {

    public final int kind;

    public final NewVipActivity activity;

    public VipViewClickListener(NewVipActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NewVipActivity newVipActivity;
        // Kind 0 goes back (handleBackPress); any other value picks payment way 1 (Alipay).
        switch (kind) {
            // Return ends the handler with no fallthrough, so kind 0 never touches payData.
            case 0:
                newVipActivity = this.activity;
                newVipActivity.handleBackPress();
                return;
            default:
                // Kinds such as 1, 2 or -1 all land here and set the quantity on the activity's
                // payData to 1.
                newVipActivity = this.activity;
                newVipActivity.payData.setQuantity(1);
                return;
        }
    }
}

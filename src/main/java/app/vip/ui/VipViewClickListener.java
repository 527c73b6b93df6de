package app.vip.ui;

import android.view.View;

import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

/**
 * View click listener whose action depends on kind, fixed at construction.
 */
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
        // Kind 0 calls handleViewClick; any other value selects item 1 on the activity's selector.
        switch (kind) {
            case 0:
                newVipActivity = this.activity;
                newVipActivity.handleViewClick();
                return;
            default:
                newVipActivity = this.activity;
                newVipActivity.selector.select(1);
                return;
        }
    }
}

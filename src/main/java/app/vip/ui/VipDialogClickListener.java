/*
 * Click listener for a NewVipActivity dialog, carrying a kind code that is fixed when it is built.
 */
package app.vip.ui;

import android.content.DialogInterface;

import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

/**
 * Dialog button listener; every kind value, including 0, ends in checkVipSuspend.
 */
public final class VipDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final NewVipActivity activity;

    /**
     * The activity comes first in the arguments and kind second; the int becomes kind.
     */
    public VipDialogClickListener(NewVipActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NewVipActivity newVipActivity;
        // Both cases make an identical call, so new per-kind behaviour would go in its own case.
        switch (kind) {
            case 0:
                newVipActivity = this.activity;
                newVipActivity.checkVipSuspend();
                break;
            default:
                newVipActivity = this.activity;
                newVipActivity.checkVipSuspend();
                break;
        }
    }
}

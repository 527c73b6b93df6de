/*
 * Dialog button listener that, whichever button it is attached to, asks the activity to run its
 * VIP suspension check.
 */
package app.vip.ui;

import android.content.DialogInterface;

import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final NewVipActivity activity;

    public DialogConfirmListener(NewVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NewVipActivity activity = this.activity;
        activity.checkVipSuspend();
    }
}

/*
 * Unlike VipDialogClickListener it takes no kind code, so only the stored activity decides what a
 * click does.
 */
package app.vip.ui;

import android.content.DialogInterface;

import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

/**
 * Every button on the dialog leads to checkVipSuspend.
 */
public final class VipDialogDismissListener implements DialogInterface.OnClickListener {

    public final NewVipActivity activity;

    public VipDialogDismissListener(NewVipActivity newVipActivity) {
        this.activity = newVipActivity;
    }

    /**
     * The dialog and the button index are both ignored.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NewVipActivity newVipActivity = this.activity;
        newVipActivity.checkVipSuspend();
    }
}

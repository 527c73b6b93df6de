/*
 * Runs with a NewVipActivity whose viewModel must be a NewVipViewModule, since the cast otherwise
 * throws. The "No" answer goes to VipDialogDismissListener and "Yes" to VipDialogClickListener
 * with argument 0.
 */
package app.vip.ui;

import android.app.AlertDialog;

import com.valrobex.androidscanner.moudle.vip.NewVipActivity;
import com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule;

/**
 * Hides the loading once payment returns, then asks the user whether it completed.
 */
public final class PayConfirmRunnable implements Runnable {

    public final NewVipActivity activity;

    public PayConfirmRunnable(NewVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NewVipActivity activity = this.activity;
        ((NewVipViewModule) activity.viewModel).hideLoading();
        // Because the dialog cannot be cancelled, the user must pick one of the two buttons.
        new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage("是否完成支付？").setCancelable(false).setNegativeButton("否", new VipDialogDismissListener(activity)).setPositiveButton("是", new VipDialogClickListener(activity, 0)).show();
    }
}

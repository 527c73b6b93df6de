/*
 * Starts a VIP purchase from a click after checking the session. Users who are not logged in are
 * sent to the login screen, and existing VIPs only get a toast. Others start payment unless phone
 * binding is required on the one channel that enforces it.
 */
package app.vip.ui;

import android.content.Intent;
import android.view.View;

import com.valrobex.androidscanner.moudle.login.BindPhoneActivity;
import com.valrobex.androidscanner.moudle.login.LoginActivity;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

import app.common.user.session.UserSession;
import app.bootstrap.AppGlobals;
import app.store.local.PayState;
import toast.ToastUtil;

public final class VipPurchaseClickListener implements View.OnClickListener {

    public final NewVipActivity activity;

    public VipPurchaseClickListener(NewVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NewVipActivity activity = this.activity;
        if (UserSession.isLoggedIn()) {
            if (UserSession.isVip()) {
                ToastUtil.showToast(activity, "您已成为VIP，无需再次购买");
            } else {
                // Phone binding is only required when the app channel equals this exact string; on
                // other channels payment starts without it.
                if (UserSession.needsPhoneBinding() && "_vivo".equals(AppGlobals.getChannel())) {
                    ToastUtil.showToast(activity, "请先绑定手机号后再支付");
                    activity.startActivity(BindPhoneActivity.class);
                    return;
                }

                // The shared flag is reset before startPayment, so it is false when this payment
                // attempt begins.
                PayState.payFinished = false;
                activity.startPayment();
            }
        } else {
            ToastUtil.showToast(activity, "请先登录");
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}

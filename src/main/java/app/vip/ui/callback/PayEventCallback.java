/*
 * Bound action that clears the view model's loading state and then sends one analytics event for a
 * WeChat Pay payment.
 */
package app.vip.ui.callback;

import android.util.Log;

import com.valrobex.androidscanner.moudle.vip.module.VipViewModule;
import com.umeng.analytics.MobclickAgent;

import app.scanner.ScannerApp;
import me.goldze.mvvmhabit.binding.command.BindingAction;

public final class PayEventCallback implements BindingAction {

    public final VipViewModule viewModule;

    public PayEventCallback(VipViewModule viewModule) {
        this.viewModule = viewModule;
    }

    @Override
    public final void call() {
        this.viewModule.loadingState.set(Boolean.FALSE);
        Log.i("LogUtils:", "发送埋点：" + "50007_wechatpay");
        // The event id matches the one written to the log line above, so the log shows exactly
        // what was sent.
        MobclickAgent.onEvent(ScannerApp.appContext2, "50007_wechatpay");
    }
}

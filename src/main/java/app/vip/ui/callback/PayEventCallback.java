package app.vip.ui.callback;

import android.util.Log;

import com.valrobex.androidscanner.moudle.vip.module.VipViewModule;
import com.umeng.analytics.MobclickAgent;

import app.scanner.base.AppHolder;
import ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.lIliii1iii.iI1I1ilI1i.iI1I1ilI1i;

/**
 * Clears the loading flag, then logs and sends the "50007_wechatpay" analytics event through the
 * app context.
 */
public final class PayEventCallback implements iI1I1ilI1i {

    public final VipViewModule viewModule;

    public PayEventCallback(VipViewModule viewModule) {
        this.viewModule = viewModule;
    }

    @Override
    public final void call() {
        this.viewModule.loading.set(Boolean.FALSE);
        Log.i("LogUtils:", "发送埋点：" + "50007_wechatpay");
        MobclickAgent.onEvent(AppHolder.context, "50007_wechatpay");
    }
}

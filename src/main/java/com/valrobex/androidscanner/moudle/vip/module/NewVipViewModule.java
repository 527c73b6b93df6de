/*
 * Starts a periodic payment for a chosen VIP item: payTryVip posts a request built from the item
 * through ApiClient, shows a progress dialog while it is in flight and dismisses it on every
 * outcome. On success the HTTP response goes to PayVipCoroutine, launched in the view model scope
 * on the IO dispatcher, which later runs the first callback. Errors, failures and a failed launch
 * run the second callback instead.
 */
package com.valrobex.androidscanner.moudle.vip.module;

import coroutines.Dispatchers;

import okhttp3.Response;
import okhttp3.Request;

import callbacks.Callback2;

import data.DataModel;

import builders.DensityUtils;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.ViewModelKt;

import app.net.ApiClient;
import app.pay.PayUtils;

import com.valrobex.androidscanner.moudle.vip.bean.VipItemBean;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import me.goldze.mvvmhabit.base.BaseViewModel;

public final class NewVipViewModule extends BaseViewModel<DataModel> {


    public static final int DEFAULT_STATE = 0;

    public NewVipViewModule(Application application, DataModel aasDataRepository) {
        super(application, aasDataRepository);
    }

    public void payTryVip(final Activity activity, VipItemBean bean, Callback2<Unit> callback, Callback2<Unit> callback2) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bean, "bean");

        // The trade number comes from PayUtils.buildTradeNo with the "ALI" tag, and subject and
        // body are appended exactly as the item returns them.
        String str = "https://pay.example/pay/aliv2/wappay/periodpay.php?trade=" + PayUtils.buildTradeNo(bean,"ALI") + "&subject=" +
            bean.getSubject() + "&body=" + bean.getBody() + "&version=1.0";
        String msg = Intrinsics.stringPlus("支付接口：", str);
        Intrinsics.checkNotNullParameter(msg, "msg");
        ApiClient.getInstance().post(str, new ApiClient.ResultCallback() {
            @Override
            public void onRequest(Request request) {
                showDialog();
            }

            @Override
            public void onSuccess(Response response) {
                dismissDialog();
                try {
                    // Launching here moves reading the response and the blocking payment call off
                    // the main thread. The catch only covers an exception thrown while launching.
                    DensityUtils.launch$default(ViewModelKt.getViewModelScope(NewVipViewModule.this), Dispatchers.IO, 0,
                        new PayVipCoroutine(response, activity, callback, null), 2, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback2.invoke();
                }

            }

            @Override
            public void onError(Response response) {
                dismissDialog();
                callback2.invoke();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dismissDialog();
                callback2.invoke();
            }
        });
    }


}

/*
 * Reports the outcome of a terminate request to a string callback and toggles the view module's
 * loading indicator. onRequest shows the indicator, and each other path hides it. On success,
 * TerminateSuspendLambda parses the response on the main dispatcher inside the view model's scope
 * and passes on the server message. Failures and error responses pass fixed text instead.
 */
package app.vip;

import coroutines.Dispatchers;

import okhttp3.Response;
import okhttp3.Request;

import kotlin.jvm.functions.Function1;

import launcher.DensityUtils;

import androidx.lifecycle.ViewModelKt;

import app.net.ApiClient;

import com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule;

import kotlin.Unit;

public final class TerminateCallback implements ApiClient.ResultCallback {
    public final NewVipViewModule viewModule;
    public final Function1<String, Unit> resultCallback;

    @Override
    public void onSuccess(Response response) {
        this.viewModule.hideLoading();
        try {
            // Only exceptions thrown by the launch call itself reach the catch below, which
            // reports them with a prefixed message.
            DensityUtils.launch(ViewModelKt.getViewModelScope(viewModule),
                    Dispatchers.Main,
                    0,
                        new TerminateSuspendLambda(response, resultCallback, null),
                    2,
                        null);
        } catch (Exception e) {
            e.printStackTrace();
            this.resultCallback.invoke("出错了:" + e.getMessage());
        }
    }

    public TerminateCallback(NewVipViewModule newVipViewModule, Function1<? super String, Unit> function1) {
        this.viewModule = newVipViewModule;
        this.resultCallback = (Function1<String, Unit>) function1;

    }

    @Override
    public void onFailure(Request request, Exception e) {
        this.viewModule.hideLoading();
        this.resultCallback.invoke("失败");
    }

    @Override
    public void onRequest(Request request) {
        this.viewModule.showLoading();
    }

    @Override
    public void onError(Response response) {
        this.viewModule.hideLoading();
        this.resultCallback.invoke("出错了");
    }
}

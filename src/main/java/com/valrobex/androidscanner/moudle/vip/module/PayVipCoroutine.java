/*
 * Parses the payment server's reply and runs the PayTask payment flow as a coroutine body started
 * by NewVipViewModule. Coroutine machinery calls invoke, which builds a fresh instance through
 * create and runs invokeSuspend. That method reads the body as JSON, hands the order string to
 * PayTask.payV2, then posts the success callback to the UI thread. Any throwable propagates
 * unchanged.
 */
package com.valrobex.androidscanner.moudle.vip.module;

import kotlin.ResultKt;

import okhttp3.Response;
import okhttp3.ResponseBody;

import callbacks.Callback2;
import kotlin.jvm.functions.Function2;

import android.app.Activity;

import app.bootstrap.InvokeRunnable;
import app.imaging.JsonHelper;

import com.alipay.sdk.app.PayTask;
import com.valrobex.androidscanner.moudle.vip.bean.AliPayDataBean;
import com.valrobex.androidscanner.moudle.vip.bean.PayResult;

import kotlin.coroutines.Continuation;

import java.util.Map;

import kotlin.Unit;

import suspending.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

    /**
     * The fields are final and create copies them into each new instance, so every run uses the
     * same response, activity and callback.
     */
    @DebugMetadata(c = "com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule$payTryVip$1$onSuccess$1", f = "NewVipViewModule.kt", l = {}, m = "invokeSuspend")
    public final class PayVipCoroutine extends ContinuationImpl implements Function2<Object, Object, Object> {
        public final Response response;
        public final Activity activity;
        public final Callback2<Unit> callback;


        @Override
        public final Object invokeSuspend(Object $result) {
            try {
                // Rethrows if the coroutine was resumed with a failure instead of a value.
                ResultKt.throwOnFailure($result);
                ResponseBody ApiResponse = null;
                ResponseBody responseBody = response != null ? response.body() : null;
                if (responseBody != null) {
                    ApiResponse = response.body();
                }
                // ResponseBody.string() consumes the body, so it is read once here. A missing
                // response or body passes null to the JSON helper.
                AliPayDataBean alipayData = JsonHelper.fromJson(ApiResponse == null ? null : ApiResponse.string(), AliPayDataBean.class);
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment screen returns, which is why this runs on the IO
                // dispatcher. true asks the SDK to show its loading indicator.
                Map payResultMap = alipay.payV2(alipayData.getData().getStr(), true);
                @SuppressWarnings("unused")
                PayResult payResult = new PayResult((Map<String, String>) payResultMap);

                // Runs the callback on the activity's main thread rather than the IO thread, once
                // payV2 has returned.
                activity.runOnUiThread(new InvokeRunnable(callback, 1));

                return Unit.INSTANCE;
            } catch (Throwable e) {
                // rethrown unchanged, checked exceptions included
                throw sneakyThrow(e);
            }
            }

        @Override
        public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
                return (Continuation)(new PayVipCoroutine(this.response,this.activity, this.callback, (Continuation)completion));
}

        @Override
        public Object invoke(Object scope, Object completion) {
                return ((PayVipCoroutine) (Continuation) this.create(scope, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
        }

        public PayVipCoroutine(Response okHttpResponse2, final Activity activity, final Callback2<Unit> callback, Continuation<? super PayVipCoroutine> completion) {
                super(2, (Continuation)completion);
                this.response = okHttpResponse2;
                this.activity = activity;
                this.callback = callback;
        }

        // The cast to T is erased at runtime, so the original throwable is thrown as is without a
        // throws clause. It never returns, and the RuntimeException return type only lets callers
        // write throw.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
        }
}

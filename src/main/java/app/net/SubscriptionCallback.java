/*
 * Handles a subscription lookup response and caches each accepted result in shared preferences.
 * That cache is reused whenever the call fails or is rejected. Results reach the caller through
 * one of two callbacks: success with a fresh or cached SubscriptionInfoBean, or failure with a
 * message taken from the response or a fixed fallback text.
 */
package app.net;

import android.content.SharedPreferences;

import com.valrobex.androidscanner.common.entity.SubscriptionInfoBean;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.JsonHelper;
import util.PreferenceStore;

public final class SubscriptionCallback implements Callback<SubscriptionInfoBean> {
    public final Function1<SubscriptionInfoBean, Unit> successCallback;
    public final Function1<String, Unit> failureCallback;
    public final AccountApi accountApi;

    @Override
    public void onFailure(Call<SubscriptionInfoBean> call, Throwable t) {
        // On a transport failure, the last cached result stands in for a fresh one. The caller
        // sees the fixed error text only when no cached JSON exists.
        String orDefault = PreferenceStore.getInstance().preferences.getString("subscription_info_key", null);
        if (orDefault == null || orDefault.length() == 0) {
            failureCallback.invoke("\u7f51\u7edc\u8bf7\u6c42\u51fa\u9519");
        } else {
            successCallback.invoke(JsonHelper.parseObject(orDefault, SubscriptionInfoBean.class));
        }
    }

    @Override
    public void onResponse(Call<SubscriptionInfoBean> call, Response<SubscriptionInfoBean> response) {
        if (response.body() != null) {
            SubscriptionInfoBean body = response.body();
            // Only a body whose ret is 200 counts as success. A body with any other code falls
            // through to the cache path below.
            if (body != null && body.getRet() == 200) {
                successCallback.invoke(response.body());
                PreferenceStore store = PreferenceStore.getInstance();
                // The callback runs before the cache write. commit writes synchronously, so the
                // stored copy is in place when this method returns.
                store.editor.putString("subscription_info_key", JsonHelper.toJson(response.body()));
                store.editor.commit();
                return;
            }
        }

        SharedPreferences sharedPref = PreferenceStore.getInstance().preferences;

        String string = sharedPref.getString("subscription_info_key", null);
        if (string == null || string.length() == 0) {
            Function1<String, Unit> callback = failureCallback;
            SubscriptionInfoBean body = response.body();
            // The message comes from the first available source: the body's msg, then the msg
            // field of the JSON error body. A fixed text is used when the error body is empty,
            // cannot be parsed, or lacks that field.
            String msg = body == null ? null : body.getMsg();
            if (msg == null) {
                ResponseBody errorBody = response.errorBody();
                String parse = null;
                if (errorBody != null) {
                    try {
                        parse = errorBody.string();
                    } catch (IOException e) {
                        throw sneakyThrow(e);
                    }
                }
                if (parse == null || parse.length() == 0) {
                    msg = "\u6570\u636e\u51fa\u9519";
                } else {
                    try {
                        JSONObject json = new JSONObject(parse);
                        msg = json.getString("msg");
                        if (msg == null) {
                            msg = "\u6570\u636e\u51fa\u9519";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        msg = "\u6570\u636e\u51fa\u9519";
                    }
                }
            }

            callback.invoke(msg);
        } else {
            successCallback.invoke(JsonHelper.parseObject(string, SubscriptionInfoBean.class));
        }

    }

    public SubscriptionCallback(Function1<? super SubscriptionInfoBean, Unit> successCallback, Function1<? super String, Unit> failureCallback, AccountApi accountApi) {
        // The wildcard types are narrowed by unchecked casts. The fields are invoked only with a
        // SubscriptionInfoBean or a String, which those functions accept.
        this.successCallback = (Function1<SubscriptionInfoBean, Unit>) successCallback;
        this.failureCallback = (Function1<String, Unit>) failureCallback;
        this.accountApi = accountApi;
    }

    // Rethrows a checked exception unchanged, since onResponse cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception is thrown unchanged. The
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}

/*
 * Handles the user-info response. When the body has ret 200, it replaces the saved login
 * preferences with the new JSON and reports whether VIP is valid. Every other outcome reports
 * false, including a network failure, a missing body, another ret value or an exception.
 */
package app.vip;

import app.splash.LoginUtils;
import app.util4.SpUtils;

import json.GsonHelper;

import kotlin.jvm.functions.Function1;

import com.valrobex.androidscanner.common.entity.LoginBean;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginResponseCallback implements Callback<LoginBean> {
    public final Function1<Boolean, Unit> resultCallback;;

    @Override
    public void onFailure(Call<LoginBean> call, Throwable th) {
        this.resultCallback.invoke(false);
    }

    public LoginResponseCallback(Function1<? super Boolean, Unit> function1) {
        this.resultCallback = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
        try {
            if (response.body() != null) {
                Object body = response.body();
                if (((LoginBean) body).getRet() == 200) {
                    GsonHelper gsonHelper = new GsonHelper();
                    SpUtils instance = SpUtils.getInstance("login");
                    // The new bean is written under the same "loginBean" key that
                    // CheckVipSuspendLambda reads. LoginUtils.isVipValid is called only after that
                    // write is applied.
                    instance.clear2();
                    instance.preferences.edit().putString("loginBean", gsonHelper.toJson(response.body())).apply();
                    this.resultCallback.invoke(Boolean.valueOf(LoginUtils.isVipValid()));
                    return;
                }
            }
            this.resultCallback.invoke(false);
        } catch (Exception e) {
            e.printStackTrace();
            this.resultCallback.invoke(false);
        }
    }
}

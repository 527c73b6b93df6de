/*
 * Saves a successful login response for later screens. When ret is 200 it wipes the "login"
 * preferences, serializes the whole LoginBean to JSON and stores it under "loginBean", the key
 * MainTabListener checks before it opens the third tab.
 */
package app.feedback.ui;

import com.valrobex.androidscanner.MainActivity;
import com.valrobex.androidscanner.common.entity.LoginBean;

import app.util4.SpUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<LoginBean> {
    public final json.GsonHelper serializer;

    public LoginCallback(MainActivity mainActivity, json.GsonHelper serializer) {
        this.serializer = serializer;
    }

    @Override
    public void onFailure(Call<LoginBean> call, Throwable e) {
    }

    @Override
    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
        try {
            // A null body throws NullPointerException here, which the catch prints, and
            // preferences stay untouched; any ret other than 200 also changes nothing.
            if (response.body().getRet() == 200) {
                SpUtils spUtils = SpUtils.getInstance("login");
                spUtils.clear2();
                String json = this.serializer.toJson(response.body());
                // apply updates memory at once and writes to disk asynchronously.
                spUtils.preferences.edit().putString("loginBean", json).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

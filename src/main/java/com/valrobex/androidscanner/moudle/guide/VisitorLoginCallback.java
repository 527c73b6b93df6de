package com.valrobex.androidscanner.moudle.guide;

import okhttp3.ResponseBody;

import android.util.Log;

import app.util4.SpUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The guide page's visitor log-in reply: on msg "OK" the whole reply is saved as "loginBean" in the
 * "login" preferences, as the log-in screen's own visitor log-in does; anything else is only
 * logged, since the guide page shows nothing for it.
 */
public final class VisitorLoginCallback implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            ResponseBody body = response.body();
            String json = body == null ? "" : body.string();
            if ("OK".equals(new JSONObject(json).getString("msg"))) {
                SpUtils login = SpUtils.getInstance("login");
                login.clear2();
                login.preferences.edit().putString("loginBean", json).apply();
            } else {
                Log.i("LogUtils", "visitor login refused: " + json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.i("LogUtils", "visitor login failed: " + t);
    }
}

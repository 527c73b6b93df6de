/*
 * Receives the result of a login request as Callback2 events. On success it stores the reply text
 * as "loginBean" and the activity's openId as "qqImg" in the "login" preferences, then hands off
 * to CropTaskRunnable on the UI thread. Both onError and a failed read of the reply hide the
 * progress bar.
 */
package app.login.ui;

import android.view.View;
import app.http.ApiResponse;

import android.app.Activity;
import android.util.Log;

import app.click.CropTaskRunnable;
import app.util4.SpUtils;

import com.valrobex.androidscanner.databinding.ActivityLoginBinding;
import com.valrobex.androidscanner.moudle.login.LoginActivity;

import java.io.IOException;

import app.rx.Callback2;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 登录回调
 */
public class LoginSubscriber implements Callback2 {
    public final LoginActivity act;

    public LoginSubscriber(LoginActivity activity) {
        this.act = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LoginActivity activity = act;
        int NO_EXIST_ERROR = LoginActivity.defaultCode;
        activity.binding.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onNext(Object o) {
        // The cast expects each item to be an ApiResponse, and any other type throws out of
        // onNext.
        ApiResponse apiResponse = (ApiResponse) o;
        try {
            String json = apiResponse.string();
            Activity mThis = BaseActivity.currentActivity;
            Log.d("BaseActivity", "onNext: " + json);
            SpUtils.getInstance("login").clear2();
            SpUtils.getInstance("login").preferences.edit().putString("loginBean", json).apply();
            SpUtils spUtils = SpUtils.getInstance("login");
            String openId = act.openId;
            spUtils.preferences.edit().putString("qqImg", openId).apply();
            act.binding.progressBar.setVisibility(View.INVISIBLE);
            act.runOnUiThread(new CropTaskRunnable(this, 13));
        } catch (IOException e) {
            e.printStackTrace();
            // Sending the read failure through onError keeps a single place where the progress bar
            // is hidden.
            onError(e);
        }
    }

}

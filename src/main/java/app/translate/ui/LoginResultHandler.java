/*
 * Serves three callback roles, and the meaning of target and arg depends on how the instance was
 * built. As an Rx mapping function it reads a login response body and either saves it and updates
 * the login or VIP screen, or issues a third-party login request and returns that Observable. As
 * an OCR language dialog callback it forwards the recognized text and a path to an OcrManager.
 * Callers must pass a target and arg of the types the method in use casts to, or the casts fail.
 */
package app.translate.ui;

import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import app.click.CropTaskRunnable;
import app.enhance.EnhanceStartAction;
import app.net.AccountApi;
import app.ocr.OcrManager;
import app.response.ApiResponse;
import rx.functions.Func1;
import app.util4.SpUtils;
import com.bytedance.applog.game.GameReportHelper;
import com.valrobex.androidscanner.databinding.ActivityLoginBinding;
import com.valrobex.androidscanner.databinding.ActivityVipBinding;
import com.valrobex.androidscanner.moudle.login.LoginActivity;
import com.valrobex.androidscanner.moudle.vip.VipActivity;
import com.valrobex.base.dialog.WordDiscernLanguageDialog;

import java.io.IOException;
import java.util.Objects;
import java.util.TreeMap;

import ui.task.UiActionTask;

public final class LoginResultHandler implements Func1, EnhanceStartAction, WordDiscernLanguageDialog.Callback2 {
    public final Object target;
    public final Object arg;
    /**
     * Only call reads this; onResult ignores it.
     */
    public final int mode;

    public LoginResultHandler(Object target, Object arg, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public Object call(Object response) {
        int m = mode;
        // Mode 2 finishes the QQ login for LoginActivity, any other mode for VipActivity.
        if (m == 2) {
            LoginActivity loginActivity = (LoginActivity) target;
            String openId = (String) arg;
            ApiResponse apiResponse = (ApiResponse) response;
            int code = LoginActivity.defaultCode;
            Objects.requireNonNull(loginActivity);
            try {
                // Reading the body can throw IOException, which is wrapped in a RuntimeException
                // because call declares no checked exceptions.
                String responseString = apiResponse.string();
                // A body containing "type" is treated as a logged-in account; anything else leads
                // to a new third-party login request.
                if (responseString.contains("type")) {
                    Log.i("check", "login response received");
                    SpUtils.getInstance("login").clear2();
                    SpUtils.getInstance("login").preferences.edit().putString("loginBean", responseString).apply();
                    // The QQ image key stores the activity's own openId field, not the arg passed
                    // in.
                    SpUtils.getInstance("login").preferences.edit().putString("qqImg", loginActivity.openId).apply();
                    loginActivity.binding.progressBar.setVisibility(View.INVISIBLE);
                    // Returning null here emits no follow-up request; the screen update runs on
                    // the main thread through the runnable.
                    loginActivity.runOnUiThread(new CropTaskRunnable(loginActivity, 12));
                    return null;
                }
                // TreeMap keeps the request parameters sorted by key, so openId comes before type.
                TreeMap<String, String> map = new TreeMap<>();
                map.put("openId", openId);
                map.put("type", "1");
                Observable call = AccountApi.getInstance().loginThird(map);
                // Only the login branch reports a registration event; the VIP branch skips it.
                GameReportHelper.onEventRegister("qq", true);
                return call;
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        VipActivity vipActivity = (VipActivity) target;
        String openId = (String) arg;
        ApiResponse apiResponse = (ApiResponse) response;
        int code = VipActivity.defaultPosition;
        Objects.requireNonNull(vipActivity);
        try {
            String responseString = apiResponse.string();
            if (responseString.contains("type")) {
                Log.i("check", "login response received");
                SpUtils.getInstance("login").clear2();
                SpUtils.getInstance("login").preferences.edit().putString("loginBean", responseString).apply();
                vipActivity.binding.progressBar.setVisibility(View.INVISIBLE);
                vipActivity.runOnUiThread(new UiActionTask(vipActivity, 21));
                return null;
            }
            TreeMap<String, String> map = new TreeMap<>();
            map.put("openId", openId);
            map.put("type", "1");
            return AccountApi.getInstance().loginThird(map);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onResult(String output) {
        // Here target must be an OcrManager and arg a String path, unlike in call.
        OcrManager ocr = (OcrManager) this.target;
        String path = (String) this.arg;
        OcrManager instance = OcrManager.instance;
        Intrinsics.checkNotNullParameter(ocr, "this$0");
        Intrinsics.checkNotNullParameter(path, "$path");
        Intrinsics.checkNotNullExpressionValue(output, "it");
        ocr.handleOcrResult(output, path);
    }
}

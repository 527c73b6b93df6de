/*
 * Handles the reply to a phone-code login request. A failed call is reported through an EventBus
 * LoginEvent. A reply whose msg is "OK" is stored as the login record under "loginBean", may
 * trigger a registration report, and is passed to UiActionTask on the UI thread. Other replies and
 * parse errors hide the progress bar.
 */
package app.login.ui;

import android.view.View;
import org.greenrobot.eventbus.EventBus;
import event.LoginEvent;
import app.http.ApiResponse;
import ui.task.UiActionTask;
import app.util4.SpUtils;

import android.util.Log;
import android.widget.Toast;

import com.bytedance.applog.game.GameReportHelper;
import com.valrobex.androidscanner.databinding.ActivityLoginBinding;
import com.valrobex.androidscanner.moudle.login.LoginActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 手机登录响应
 */
public class LoginResponseCallback implements Callback<ApiResponse> {
    public final LoginActivity act;

    public LoginResponseCallback(LoginActivity activity) {
        this.act = activity;
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        // Nothing on the screen is changed here; the failure is reported only through the posted
        // event.
        EventBus.getDefault().post(new LoginEvent(0, false, true, "请求出错了"));
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        try {
            ApiResponse body = response.body();
            // Retrofit gives a null body on a non-2xx status, and in that case the progress bar is
            // hidden without any message.
            if (body == null) {
                act.binding.progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            String json = body.string();
            Log.d("LogUtils", json);
            JSONObject jsObj = new JSONObject(json);
            String msg = jsObj.getString("msg");
            // Only a msg of exactly "OK" counts as success; any other msg is shown as a toast and
            // the progress bar is set to INVISIBLE.
            if ("OK".equals(msg)) {
                // data is read as a string and parsed a second time. A missing data or is_register
                // key throws JSONException, which ends in the catch below.
                String results = jsObj.getString("data");
                JSONObject is_register = new JSONObject(results);
                if (is_register.getBoolean("is_register")) {
                    GameReportHelper.onEventRegister("phone_code", true);
                }
                SpUtils spUtils = SpUtils.getInstance("login");
                spUtils.clear2();
                spUtils.preferences.edit().putString("loginBean", json).apply();
                // The progress bar is not hidden on this path, and the rest of the success
                // handling is left to UiActionTask on the UI thread.
                this.act.runOnUiThread(new UiActionTask(this, 17));
            } else {
                String error = jsObj.getString("msg");
                Toast.makeText(act, error, Toast.LENGTH_SHORT).show();
                LoginActivity activity = act;
                int NO_EXIST_ERROR1 = LoginActivity.defaultCode;
                activity.binding.progressBar.setVisibility(View.INVISIBLE);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            LoginActivity activity = act;
            int NO_EXIST_ERROR = LoginActivity.defaultCode;
            activity.binding.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}

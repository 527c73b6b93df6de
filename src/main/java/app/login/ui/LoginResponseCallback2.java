/*
 * Handles the reply to a visitor login. A successful reply is a JSON object whose msg is OK and
 * whose data holds an is_register flag. A fresh registration is reported to GameReportHelper, the
 * whole raw reply is stored under loginBean in the login preferences, and further work is posted
 * to the UI thread as TaskRunnable task 12. Any other msg is shown as a toast, and the progress
 * bar is hidden.
 */
package app.login.ui;

import org.greenrobot.eventbus.EventBus;
import event.LoginEvent;
import okhttp3.ResponseBody;
import ui.task.TaskRunnable;
import app.util4.SpUtils;

import android.view.View;
import android.widget.Toast;

import com.bytedance.applog.game.GameReportHelper;
import com.valrobex.androidscanner.moudle.login.LoginActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginResponseCallback2 implements Callback<ResponseBody> {
    public final LoginActivity activity;

    public LoginResponseCallback2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            ResponseBody backApiResponse = response.body();
            // With no body there is nothing to parse, so only the progress bar is hidden and no
            // message is shown.
            if (backApiResponse == null) {
                activity.binding.progressBar.setVisibility(View.INVISIBLE);
                return;
            }

            // ResponseBody.string() can be read only once, so this single text is both parsed here
            // and stored later.
            String backString = backApiResponse.string();
            JSONObject jsonObject = new JSONObject(backString);
            String msg = jsonObject.getString("msg");

            if ("OK".equals(msg)) {
                String data = jsonObject.getString("data");
                JSONObject dataObject = new JSONObject(data);
                boolean is_register = dataObject.getBoolean("is_register");

                //注册事件
                if (is_register)
                    GameReportHelper.onEventRegister("visitor", true);

                //保存数据
                SpUtils loginDataSp = SpUtils.getInstance("login");
                loginDataSp.clear2();
                loginDataSp.preferences.edit().putString("loginBean", backString)
                        .apply();

                activity.runOnUiThread(new TaskRunnable(this, 12));
            } else {
                String errorMsg = jsonObject.getString("msg");

                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                activity.binding.progressBar.setVisibility(View.INVISIBLE);
            }
        } catch (IOException | JSONException e) {
            // A failed body read or a malformed reply ends here and only hides the progress bar.
            e.printStackTrace();
            activity.binding.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Transport failures go out only as a LoginEvent on the default bus.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        EventBus.getDefault().post(new LoginEvent(
                0,
                false,
                true,
                "请求出错了"));
    }
}

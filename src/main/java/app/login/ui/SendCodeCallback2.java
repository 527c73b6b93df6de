/*
 * Handles the reply to an SMS code request made by LoginActionListener. A body whose ret is 200
 * shows a success toast and starts the resend countdown through LoginActivity.startCountdown. Any
 * other ret shows the server's msg. A missing body, a thrown exception or a transport failure
 * shows a generic failure toast. Both callbacks hide the progress bar.
 */
package app.login.ui;

import android.view.View;
import android.widget.Toast;

import com.valrobex.androidscanner.common.entity.RegisterBean;
import com.valrobex.androidscanner.moudle.login.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendCodeCallback2 implements Callback<RegisterBean> {

    //停止等待框 以及显示提示
    public final LoginActivity activity;

    public SendCodeCallback2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<RegisterBean> call, Throwable error) {
        activity.binding.progressBar.setVisibility(View.INVISIBLE);

        Toast.makeText(activity, "获取验证码失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
        try {
            if (response != null && response.body() != null) {
                if (response.body().getRet() == 200) {
                    Toast.makeText(activity, "获取验证码成功", Toast.LENGTH_SHORT).show();

                    //开始倒计时  变色
                    LoginActivity.startCountdown(activity);
                } else {
                    Toast.makeText(activity, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "获取验证码失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ioe) {
            ioe.printStackTrace();

            Toast.makeText(activity, "获取验证码失败", Toast.LENGTH_SHORT).show();
        }

        // Placed after the try so the bar is hidden on success, on an error code and on an
        // exception alike.
        activity.binding.progressBar.setVisibility(View.INVISIBLE);
    }
}

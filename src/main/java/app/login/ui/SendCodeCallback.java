/*
 * Handles the reply to a request for an SMS code on the bind-phone screen. A ret of 200 starts the
 * activity's countdown through BindPhoneActivity.startCountdown, and any other ret shows the
 * server's msg. A missing body, an exception or a failed call shows a generic failure toast. The
 * loading bar is hidden on every outcome.
 */
package app.login.ui;

import android.view.View;
import android.widget.Toast;

import com.valrobex.androidscanner.common.entity.RegisterBean;
import com.valrobex.androidscanner.databinding.ActivityBindPhoneBinding;
import com.valrobex.androidscanner.moudle.login.BindPhoneActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发送验证码逻辑
 */
public final class SendCodeCallback implements Callback<RegisterBean> {
    public final BindPhoneActivity act;

    public SendCodeCallback(BindPhoneActivity activity) {
        this.act = activity;
    }

    @Override
    public void onFailure(Call<RegisterBean> call, Throwable t) {
        BindPhoneActivity activity = act;
        int NO_EXIST_ERROR = BindPhoneActivity.defaultCode;
        // A failed call hides the bar before showing the toast, in the same way as the end of
        // onResponse.
        activity.binding.loadingProgress.setVisibility(View.INVISIBLE);
        Toast.makeText(act, "获取验证码失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
        try {
            if (response.body() != null) {
                if (response.body().getRet() == 200) {
                    Toast.makeText(act, "获取验证码成功", Toast.LENGTH_SHORT).show();
                    // The countdown is started only here, so it runs only after the server
                    // confirms the code was sent.
                    BindPhoneActivity.startCountdown(act);
                } else {
                    Toast.makeText(act, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(act, "获取验证码失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(act, "获取验证码失败", Toast.LENGTH_SHORT).show();
        }
        // Runs after every response path, including exceptions, so the wait bar is always set to
        // INVISIBLE.
        BindPhoneActivity activity = act;
        int NO_EXIST_ERROR = BindPhoneActivity.defaultCode;
        activity.binding.loadingProgress.setVisibility(View.INVISIBLE);
    }
}

/*
 * Handles the Retrofit reply to a verification-code request for LoginActivity. Both onFailure and
 * onResponse hide the activity's progress bar and report the outcome with a short toast. Only a
 * body whose ret is 200 calls LoginActivity.startCountdown. A missing response or body, and any
 * exception while reading it, are reported as a failure to get the code.
 */
package app.login.callbacks;

import android.view.View;
import android.widget.Toast;

import com.valrobex.androidscanner.common.entity.RegisterBean;
import com.valrobex.androidscanner.databinding.ActivityLoginBinding;
import com.valrobex.androidscanner.moudle.login.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendCodeCallback implements Callback<RegisterBean> {
    public final LoginActivity loginActivity;

    public SendCodeCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFailure(Call<RegisterBean> call, Throwable throwable) {
        ((ActivityLoginBinding)loginActivity.binding).progressBar.setVisibility(View.INVISIBLE);
        // When the request itself failed there is no body to read, so only the progress bar is
        // hidden and a generic failure toast is shown.
        Toast.makeText(loginActivity,"获取验证码失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
        try {
            if (response != null && response.body() != null) {
                // Only ret 200 counts as sent, and only then does the countdown start. Any other ret
                // shows the server's own message.
                if (response.body().getRet() == 200) {
                    Toast.makeText(loginActivity, "获取验证码成功", Toast.LENGTH_SHORT).show();
                    LoginActivity.startCountdown(loginActivity);
                } else {
                    final Toast toast = Toast.makeText(loginActivity, response.body().getMsg(), Toast.LENGTH_SHORT);
                    toast.show();
                }
            } else {
                final Toast toast = Toast.makeText(loginActivity, "获取验证码失败", Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {
            // Any exception while reading the body or showing a toast ends here with the generic
            // failure toast; after the catch, the progress bar is hidden in every outcome.
            e.printStackTrace();
            Toast.makeText(loginActivity, "获取验证码失败", Toast.LENGTH_SHORT).show();
        }
        ((ActivityLoginBinding)loginActivity.binding).progressBar.setVisibility(View.INVISIBLE);
    }
}

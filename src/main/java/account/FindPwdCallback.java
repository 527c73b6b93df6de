package account;

import android.view.View;
import android.widget.Toast;

import com.valrobex.androidscanner.common.entity.RegisterBean;
import com.valrobex.androidscanner.databinding.ActivitySettingPwdBinding;
import com.valrobex.androidscanner.moudle.pwd.SettingPwdActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the new password after a code check (passport.setPassByFind): ret 200 closes the password screen, any other ret shows the
 * server's message. The wait bar is hidden on every path.
 */
public final class FindPwdCallback implements Callback<RegisterBean> {
    public final SettingPwdActivity activity;

    public FindPwdCallback(SettingPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
        RegisterBean body = response.body();
        if (body == null) {
            Toast.makeText(activity, "密码设置失败", Toast.LENGTH_SHORT).show();
        } else if (body.getRet() == 200) {
            Toast.makeText(activity, "密码设置成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, body.getMsg(), Toast.LENGTH_SHORT).show();
        }
        ((ActivitySettingPwdBinding) activity.binding).loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<RegisterBean> call, Throwable t) {
        ((ActivitySettingPwdBinding) activity.binding).loadingView.setVisibility(View.INVISIBLE);
        Toast.makeText(activity, "密码设置失败", Toast.LENGTH_SHORT).show();
    }
}

package callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valrobex.androidscanner.common.entity.RegisterBean;
import com.valrobex.androidscanner.databinding.ActivitySmsBinding;
import com.valrobex.androidscanner.moudle.pwd.SettingPwdActivity;
import com.valrobex.androidscanner.moudle.sms.module.SmsActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the SMS code check (passport.checkcode): ret 200 goes on to setting the password with
 * the phone, the code and the flow ("add_find_key") this screen was opened for; any other ret shows
 * the server's message. The wait bar is hidden on every path.
 */
public final class CheckCodeCallback implements Callback<RegisterBean> {
    public final SmsActivity activity;

    public CheckCodeCallback(SmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
        activity.binding.progressBar.setVisibility(View.INVISIBLE);
        RegisterBean body = response.body();
        if (body == null) {
            Toast.makeText(activity, "验证失败", Toast.LENGTH_SHORT).show();
        } else if (body.getRet() == 200) {
            Intent intent = new Intent(activity, SettingPwdActivity.class);
            intent.putExtra("phone", activity.getIntent().getStringExtra("phone"));
            intent.putExtra("code", activity.key);
            intent.putExtra("add_find_key", activity.findKey);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Toast.makeText(activity, body.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<RegisterBean> call, Throwable t) {
        activity.binding.progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(activity, "验证失败", Toast.LENGTH_SHORT).show();
    }
}

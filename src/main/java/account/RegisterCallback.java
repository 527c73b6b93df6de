/*
 * Retrofit callback for the phone registration call, bound to one SettingPwdActivity. It reads the
 * RegisterBean body, branches on its ret code, and uses the activity both for toasts and for its
 * binding, cast to ActivitySettingPwdBinding, to reach the loading view.
 */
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
 * Answer to the registration by phone (passport.registerByMobile): ret 200 closes the password screen, any other ret shows the
 * server's message. The wait bar is hidden on every path.
 */
public final class RegisterCallback implements Callback<RegisterBean> {
    public final SettingPwdActivity activity;

    public RegisterCallback(SettingPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
        RegisterBean body = response.body();
        // A null body, which Retrofit gives for a non-2xx HTTP status, gets the same fixed failure
        // text as onFailure.
        if (body == null) {
            Toast.makeText(activity, "注册失败", Toast.LENGTH_SHORT).show();
        } else if (body.getRet() == 200) {
            Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
            // finish() does not stop this method, so the loading view below is still hidden.
            activity.finish();
        } else {
            Toast.makeText(activity, body.getMsg(), Toast.LENGTH_SHORT).show();
        }
        ((ActivitySettingPwdBinding) activity.binding).loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * Called for network or conversion errors. The bar is hidden before the toast, as on the
     * response path.
     */
    @Override
    public void onFailure(Call<RegisterBean> call, Throwable t) {
        ((ActivitySettingPwdBinding) activity.binding).loadingView.setVisibility(View.INVISIBLE);
        Toast.makeText(activity, "注册失败", Toast.LENGTH_SHORT).show();
    }
}

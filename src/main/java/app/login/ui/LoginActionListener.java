/*
 * Handles two clicks on the login screen, chosen by the mode passed in. Mode 0 toggles the
 * activity's agreementChecked flag and its check icon. Any other mode checks the phone number in
 * the view model, then shows the progress bar and asks AccountApi to send an SMS code, whose
 * result SendCodeCallback2 handles.
 */
package app.login.ui;

import com.valrobex.androidscanner.R;
import android.view.View;
import android.widget.Toast;

import app.net.AccountApi;

import com.valrobex.androidscanner.moudle.login.LoginActivity;

/**
 * 监听事件
 */
public final class LoginActionListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int mode;

    public LoginActionListener(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                //点击图片  取消选中 再次点击 选中
                activity.agreementChecked = !activity.agreementChecked;
                activity.binding.ivLogo.setImageResource(activity.agreementChecked ? R.drawable.ic_check_on : R.drawable.ic_check_off);
                break;
            }
            default: {
                //判断手机号
                if (activity.viewModel.phone.get() == null ||
                        activity.viewModel.phone.get().length() < 11) {
                    // Reached for a null phone or one shorter than 11 characters; longer input and
                    // non-digit characters are not rejected here.
                    Toast.makeText(activity, "手机格式错误", Toast.LENGTH_SHORT).show();
                } else {
                    //显示等待框
                    activity.binding.progressBar.setVisibility(View.VISIBLE);

                    // The progress bar stays visible until the callback hides it.
                    AccountApi.getInstance().sendSmsCode(activity.viewModel.phone.get(),
                            new SendCodeCallback2(activity));
                }

                break;
            }
        }
    }
}

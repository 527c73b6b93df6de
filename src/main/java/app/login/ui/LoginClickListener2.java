/*
 * Dispatches three click actions on the login screen by mode. Mode 0 hands the password field to
 * ToastUtil.selectAll, and mode 1 opens the web view activity with type_key 1. Any other mode
 * starts a visitor login, but only once the agreementChecked flag that LoginActionListener toggles
 * is set.
 */
package app.login.ui;

import android.content.Intent;
import android.view.View;

import app.net.AccountApi;
import tools.ToastUtil;

import com.elmemex.base.WebViewActivity;
import com.valrobex.androidscanner.moudle.login.LoginActivity;

public final class LoginClickListener2 implements View.OnClickListener
{

    public final LoginActivity activity;
    public final int mode;

    public LoginClickListener2(LoginActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case 0:
            {
                ToastUtil.selectAll(activity.binding.etPassword);
                break;
            }
            case 1:
            {

                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("type_key", 1);
                activity.startActivity(intent);
                break;
            }
            default:
            {
                if (!activity.agreementChecked)
                {
                    ToastUtil.showToast(activity, "请先勾选下方按钮");
                } else
                {
                    //显示等待框
                    activity.binding.progressBar.setVisibility(View.VISIBLE);

                    // LoginResponseCallback2 parses the reply and hides the progress bar again on
                    // its error paths.
                    AccountApi.getInstance().loginVisitor("3", new LoginResponseCallback2(activity));
                }

                break;
            }
        }
    }
}

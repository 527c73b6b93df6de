/*
 * Dispatches clicks on the login screen by the index given at construction. 0 hides the soft
 * keyboard through the username field, and any other value opens WebViewActivity with type_key 0.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elmemex.base.WebViewActivity;
import com.valrobex.androidscanner.databinding.ActivityLoginBinding;
import com.valrobex.androidscanner.moudle.login.LoginActivity;

import app.util.ToastUtil;

/**
 * LoginActivity 的 Click Listener
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int i;
    public final LoginActivity act;

    public LoginClickListener(LoginActivity activity, int input) {
        i = input;
        act = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (i) {
            case 0: {
                //点击登录界面，关闭输入
                LoginActivity activity = act;
                int NO_EXIST_ERROR = LoginActivity.defaultCode;
                // Passing etUsername to hideKeyboard lets a tap on the screen dismiss the keyboard
                // opened for typing.
                ToastUtil.hideKeyboard(activity.binding.etUsername);
                return;
            }

            default: {
                Activity activity = act;
                int NO_EXIST_ERROR1 = LoginActivity.defaultCode;
                // This opens the same page as the default branch of the bind-phone click listener.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("type_key", 0);
                activity.startActivity(intent);
                return;
            }
        }
    }
}

/*
 * Opens WebViewActivity from the login screen on click, with type_key set to 1, the same extra the
 * bind-phone help listener sends.
 */
package app.login.callbacks;

import android.content.Intent;
import android.view.View;

import com.elmemex.base.WebViewActivity;
import com.valrobex.androidscanner.moudle.login.LoginActivity;

public final class LoginHelpClickListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    public LoginHelpClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(loginActivity, WebViewActivity.class);
        intent.putExtra("type_key", 1);
        // The call is made on the login activity itself, so that activity stays below the web page
        // and comes back when the page is closed.
        loginActivity.startActivity(intent);
    }
}

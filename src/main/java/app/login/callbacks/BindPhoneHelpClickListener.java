/*
 * Opens WebViewActivity from the bind-phone screen when its help view is clicked, passing type_key
 * 1 as the only extra.
 */
package app.login.callbacks;

import android.content.Intent;
import android.view.View;

import com.elmemex.base.WebViewActivity;
import com.valrobex.androidscanner.moudle.login.BindPhoneActivity;

public final class BindPhoneHelpClickListener implements View.OnClickListener {
    public final BindPhoneActivity bindPhoneActivity;

    public BindPhoneHelpClickListener(BindPhoneActivity bindPhoneActivity) {
        this.bindPhoneActivity = bindPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        BindPhoneActivity bindPhoneActivity = this.bindPhoneActivity;
        Intent intent = new Intent(bindPhoneActivity, WebViewActivity.class);
        // The login help listener passes the same type_key value of 1, so both screens start
        // WebViewActivity with identical input.
        intent.putExtra("type_key", 1);
        bindPhoneActivity.startActivity(intent);
    }
}

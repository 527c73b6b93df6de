/*
 * Clickable span that opens WebKitActivity from the launch tip dialog with a fixed "key" extra. It
 * differs from PrivacyPolicySpan only in that extra's value.
 */
package app.menu.click;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrobex.androidscanner.common.view.DisplayLaunchTipDialog;
import com.valrobex.androidscanner.moudle.aas.WebKitActivity;

public class UserAgreementSpan extends ClickableSpan {
    public final DisplayLaunchTipDialog dialog;

    public UserAgreementSpan(DisplayLaunchTipDialog displayLaunchTipDialog) {
        this.dialog = displayLaunchTipDialog;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(@NonNull View view) {
        Intent intent = new Intent(this.dialog.context, WebKitActivity.class);
        intent.putExtra("key", "xieyi");
        // The activity is started through the dialog, and the dialog's context field is also the
        // intent's source.
        this.dialog.startActivity(intent);
    }
}

/*
 * Clickable text span for a launch tip dialog that opens WebKitActivity, with the extra key set to
 * xieyi, when the span is tapped.
 */
package ui.dialog.listeners;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrobex.androidscanner.common.view.DisplayLaunchTipDialog;
import com.valrobex.androidscanner.moudle.aas.WebKitActivity;

public class AgreementSpan extends ClickableSpan {
    public final DisplayLaunchTipDialog dialog;
    public AgreementSpan(DisplayLaunchTipDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(dialog.context, WebKitActivity.class);
        intent.putExtra("key","xieyi");
        // The intent is built from the dialog's context field but is launched through the dialog's
        // own startActivity.
        dialog.startActivity(intent);
    }
}

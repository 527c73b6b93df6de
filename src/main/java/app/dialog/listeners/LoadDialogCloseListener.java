/*
 * Closes an X5LoadDialog from a click, first letting the owner react through the optional
 * onLoadError callback.
 */
package app.dialog.listeners;

import android.view.View;

import com.valrobex.base.dialog.X5LoadDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LoadDialogCloseListener implements View.OnClickListener {
    public final X5LoadDialog dialog;

    public LoadDialogCloseListener(X5LoadDialog x5LoadDialog) {
        this.dialog = x5LoadDialog;
    }

    @Override
    public final void onClick(View view) {
        X5LoadDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Function0<?> callback = dialog.onLoadError;
        // The callback runs before dismiss, so the dialog is still showing while it runs.
        if (callback != null) {
            callback.invoke();
        }
        dialog.dismiss();
    }
}

/*
 * Click handler that closes an OperateMenuDialog by calling dismiss and then cancel, the latter
 * also firing any cancel listener set on the dialog.
 */
package ui.dialog.listeners;

import android.app.Dialog;
import android.view.View;

import com.valrobex.androidscanner.common.view.OperateMenuDialog;

public final class DismissDialogListener implements View.OnClickListener {
    public final OperateMenuDialog dialog;
    @Override
    public final void onClick(View v) {
        Dialog dialog=this.dialog;
        dialog.dismiss();
        dialog.cancel();
    }

    public DismissDialogListener(OperateMenuDialog dialog) {
        this.dialog = dialog;
    }
}

/*
 * Closes a FileEditDialog when the bound view is clicked, without calling the dialog's onConfirm.
 * The not-null check fails fast if the listener was built without a dialog.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.view.View;

import com.valrobex.base.dialog.FileEditDialog;

import kotlin.jvm.internal.Intrinsics;

public final class FileEditDialogCloseListener implements View.OnClickListener {
    public final FileEditDialog dialog;

    public FileEditDialogCloseListener(FileEditDialog fileEditDialog) {
        this.dialog = fileEditDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}

/*
 * Dismisses a FileShareDialog on click and does nothing else. The not-null check throws if the
 * listener was created without a dialog.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.view.View;

import com.valrobex.base.dialog.FileShareDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ShareDialogCloseListener implements View.OnClickListener {
    public final FileShareDialog dialog;

    public ShareDialogCloseListener(FileShareDialog fileShareDialog) {
        this.dialog = fileShareDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}

/*
 * Shows a fixed message as a toast when the bound view is clicked, using the FileShareDialog's
 * context. The dialog is left open.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.view.View;

import com.valrobex.base.dialog.FileShareDialog;

import toast.ToastUtil;
import kotlin.jvm.internal.Intrinsics;

public final class ShareMessageClickListener implements View.OnClickListener {
    public final FileShareDialog dialog;
    public final String message;

    public ShareMessageClickListener(FileShareDialog fileShareDialog, String str) {
        this.dialog = fileShareDialog;
        this.message = str;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        String msg = this.message;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Both stored values are checked first, so a null message fails before any toast is
        // attempted.
        Intrinsics.checkNotNullParameter(msg, "$msg");
        ToastUtil.show(dialog.getContext(), msg);
    }
}

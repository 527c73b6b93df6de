/*
 * One click listener serves three dialog types, picked by the integer given at construction: 0
 * launches a coroutine that shares a one-picture PDF from a FileShareDialog, 1 runs a
 * PaperTestFunctionDialog's confirm callback and then closes it, and any other value only
 * dismisses an X5LoadDialog. The target is stored as Object and cast inside each branch, so the
 * type code must match the dialog actually passed; a mismatch throws ClassCastException on the
 * click, not at construction.
 */
package app.popup;

import dispatch.AppDispatchers;
import dispatch.AppScope;

import android.app.Dialog;
import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import com.valrobex.base.dialog.FileShareDialog;
import com.valrobex.base.dialog.PaperTestFunctionDialog;
import com.valrobex.base.dialog.X5LoadDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int clickType;
    public final Object target;

    public DialogClickListener(Dialog dialog, int i) {
        this.clickType = i;
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.clickType;
        Object obj = this.target;
        switch (i) {
            case 0:
                FileShareDialog fileShareDialog = (FileShareDialog) obj;
                int i2 = FileShareDialog.DEFAULT_MODE;
                // A null dialog passes the constructor unchecked and only fails here, when the
                // button is clicked.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileShareDialog, "this$0");
                // The work runs on the main dispatcher in the app-wide scope, not in a scope tied
                // to the dialog.
                // The single picture goes into a PDF that is shared (shareOnePdf).
                launcher.DensityUtils.launch(AppScope.scope, AppDispatchers.Main, 0, (Function2) (scope, continuation) ->
                        ShareOnePdfKt.shareOnePdf(fileShareDialog, (Continuation) continuation), 2, null);
                return;
            case 1:
                PaperTestFunctionDialog paperTestFunctionDialog = (PaperTestFunctionDialog) obj;
                int i3 = PaperTestFunctionDialog.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paperTestFunctionDialog, "this$0");
                // The confirm callback runs before dismiss, so it executes while the dialog is
                // still showing.
                paperTestFunctionDialog.onConfirm.invoke();
                paperTestFunctionDialog.dismiss();
                return;
            // Every code other than 0 and 1 lands here; DownloadProgressTask uses 2 so that the
            // load button only closes the X5LoadDialog.
            default:
                X5LoadDialog x5LoadDialog = (X5LoadDialog) obj;
                int i4 = X5LoadDialog.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(x5LoadDialog, "this$0");
                x5LoadDialog.dismiss();
                return;
        }
    }
}

/*
 * Handles the load button of a FileShareDialog, branching on the boolean given at construction.
 * True launches a coroutine on the main dispatcher in the app-wide scope that calls shareImagePdf
 * with the dialog. False passes ScannerApp.pendingText to the dialog's fileHelper launcher, using
 * the TextView's context.
 */
package app.popup;

import dispatch.AppDispatchers;
import dispatch.AppScope;

import android.content.Context;
import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.widget.TextView;

import com.valrobex.base.dialog.FileShareDialog;
import app.scanner.ScannerApp;

public final class LoadButtonClickListener implements View.OnClickListener {
    public final boolean useX5;
    public final FileShareDialog dialog;
    public final TextView textView;

    public LoadButtonClickListener(boolean z, FileShareDialog fileShareDialog, TextView textView2) {
        this.useX5 = z;
        this.dialog = fileShareDialog;
        this.textView = textView2;
    }

    @Override
    public final void onClick(View view) {
        boolean z = this.useX5;
        FileShareDialog fileShareDialog = this.dialog;
        int i = FileShareDialog.DEFAULT_MODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileShareDialog, "this$0");
        if (z) {
            // Several pages: the pictures go into one PDF that is shared (shareImagePdf).
            launcher.DensityUtils.launch(AppScope.scope, AppDispatchers.Main, 0, (Function2) (scope, continuation) ->
                    ShareImagePdfKt.shareImagePdf(fileShareDialog, (Continuation) continuation), 2, null);
            return;
        }
        share.ShareLauncher shareLauncher = fileShareDialog.fileHelper;
        // The context comes from the TextView rather than the dialog, and the null check only
        // guards the Kotlin contract on its result.
        Context context = this.textView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
        // pendingText is read from the app-wide field at click time, not captured at construction,
        // so whatever value it holds at that moment is shared.
        shareLauncher.launch(context, ScannerApp.pendingText);
    }
}

/*
 * Handles clicks for a FileShareDialog whose action is picked by an integer. Actions 0 and 1 first
 * show the dialog view model's indicator on the click thread, then launch an IO coroutine in the
 * app-wide scope: 0 runs FileShareCoroutine on the text, and 1 calls exportWord with a one-entry
 * map. Any other value opens an SMS composer with the text as its body. The stored string is the
 * word content for 0 and 1 and the message for the rest.
 */
package app.popup;

import dispatch.AppDispatchers;
import dispatch.AppScope;
import dispatch.BackgroundDispatcher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.cardtype.Constants;
import com.valrobex.base.dialog.FileShareDialog;
import scheduling.IoContext;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class FileShareClickListener implements View.OnClickListener {
    public final int actionType;
    public final FileShareDialog dialog;
    public final String content;

    public FileShareClickListener(FileShareDialog fileShareDialog, String str, int i) {
        this.actionType = i;
        this.dialog = fileShareDialog;
        this.content = str;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                FileShareDialog fileShareDialog = this.dialog;
                String str = this.content;
                int i = FileShareDialog.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileShareDialog, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$wordContent");
                String[] strArr = Constants.imageExtensions;
                // show() runs before the coroutine starts, so the indicator is already visible
                // while the IO work is in progress.
                fileShareDialog.getViewModel().show();
                BackgroundDispatcher background = AppDispatchers.background;
                // The suspend call is the coroutine's body: (scope, continuation) -> invoke(continuation).
                launcher.DensityUtils.launch(AppScope.scope, IoContext.IO, 0, (Function2) (scope, continuation) ->
                        new FileShareCoroutine(fileShareDialog, str).invoke((Continuation) continuation), 2, null);
                return;
            case 1:
                FileShareDialog fileShareDialog2 = this.dialog;
                String str2 = this.content;
                int i2 = FileShareDialog.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileShareDialog2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "$wordContent");
                String[] strArr2 = Constants.imageExtensions;
                fileShareDialog2.getViewModel().show();
                // A new map is built on each click, so each exportWord call gets its own, holding
                // the text under the $fileContent$ key.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("$fileContent$", str2);
                BackgroundDispatcher background2 = AppDispatchers.background;
                // Unlike case 0, the lambda calls exportWord directly instead of going through a
                // coroutine object; both run on IoContext.IO.
                launcher.DensityUtils.launch(AppScope.scope, IoContext.IO, 0, (Function2) (scope, continuation) ->
                        ExportWordSuspendLambdaKt.exportWord(fileShareDialog2, hashMap, (Continuation) continuation), 2, null);
                return;
            default:
                Dialog dialog2 = this.dialog;
                String str3 = this.content;
                int i3 = FileShareDialog.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "$msg");
                Context context = dialog2.getContext();
                // The smsto: URI carries no number, so the recipient is left for the user to
                // choose; the text travels in the sms_body extra.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", str3);
                // startActivity throws ActivityNotFoundException when no installed app handles
                // ACTION_SENDTO for smsto:.
                context.startActivity(intent);
                return;
        }
    }
}

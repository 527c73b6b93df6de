/*
 * Shares a text message from a FileShareDialog in one of two ways, picked by the integer given at
 * construction. 0 sends the text straight to an activity in the com.tencent.mm package when that
 * package is installed, and shows a toast otherwise. Any other value hands the text to
 * ImagingHelper.shareText. Each click reads the dialog's current context.
 */
package app.popup;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valrobex.base.dialog.FileShareDialog;
import imaging.ImagingHelper;

public final class ShareClickListener implements View.OnClickListener {
    public final int actionType;
    public final FileShareDialog dialog;
    public final String message;

    public ShareClickListener(FileShareDialog fileShareDialog, String str, int i) {
        this.actionType = i;
        this.dialog = fileShareDialog;
        this.message = str;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                Dialog dialog2 = this.dialog;
                String str = this.message;
                int i = FileShareDialog.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$msg");
                Context context = dialog2.getContext();
                // The install check comes first because starting an explicit component whose
                // package is absent throws ActivityNotFoundException.
                if (ImagingHelper.isAppInstalled(context, "com.tencent.mm")) {
                    Intent intent = new Intent();
                    // An explicit component bypasses the chooser and targets that package's share
                    // activity by its class name.
                    ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    intent.setComponent(componentName);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, str);
                    if (TextUtils.isEmpty(str)) {
                        str = "";
                    }
                    intent.putExtra("Kdescription", str);
                    // setFlags replaces any earlier flags; a new task lets startActivity work from
                    // a non-Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // A long toast tells the user that the required client is not installed;
                    // nothing is started in this case.
                    Toast.makeText(context, "您需要安装微信客户端", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                Dialog dialog3 = this.dialog;
                String str2 = this.message;
                int i2 = FileShareDialog.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog3, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "$msg");
                // This path does no install check; which app receives the text is left to
                // ImagingHelper.
                ImagingHelper.shareText(dialog3.getContext(), str2);
                return;
        }
    }
}

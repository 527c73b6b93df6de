/*
 * Click handler for SaveSucceedActivity whose behaviour is set by kind. Kind 0 opens the share
 * dialog for the activity's filePath, and any other kind finishes the activity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.valrobex.base.activity.SaveSucceedActivity;
import com.valrobex.base.dialog.FileShareDialog;

import kotlin.jvm.internal.Intrinsics;

public final class SaveSucceedClickListener implements View.OnClickListener {
    public final SaveSucceedActivity activity;
    public final int kind;

    public SaveSucceedClickListener(SaveSucceedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // filePath is read when the click happens, so the path shared is whatever the
                // activity holds at that moment, not when the listener was built.
                SaveSucceedActivity activity = this.activity;
                String str = SaveSucceedActivity.state;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((FileShareDialog) activity.shareDialog.getValue()).showForFile(activity.filePath);
                return;
            default:
                Activity activity2 = this.activity;
                String str2 = SaveSucceedActivity.state;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.finish();
        }
    }
}

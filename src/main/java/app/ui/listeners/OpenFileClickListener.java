/*
 * Click handler on the save-result screen that opens the activity given by
 * ActivityRoutes.fileActivity with the file name, then closes the save-result screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.valrobex.base.activity.SaveSucceedActivity;

import app.scan.core.AppHolder;

public final class OpenFileClickListener implements View.OnClickListener {

    public final SaveSucceedActivity activity;

    public final String fileName;

    public OpenFileClickListener(SaveSucceedActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(View v) {
        SaveSucceedActivity this$0 = this.activity;
        String $fileName = this.fileName;
        String tag = SaveSucceedActivity.TAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($fileName, "$fileName");
        // The save result goes through the static AppHolder field instead of the Intent, so the
        // opened screen can reach it.
        AppHolder.lastSaveResult = this$0.saveResult;

        Intent intent = new Intent(this$0, app.scan.core.common.ActivityRoutes.fileActivity);
        intent.putExtra("FileNameKey", $fileName);
        this$0.startActivity(intent);
        this$0.finish();
    }
}

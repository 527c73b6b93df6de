/*
 * Handles two click actions on RecognitionResultActivity, chosen by actionId. Action 0 closes the
 * activity. Any other id runs the scan through LaunchScanAction: at once when the storage
 * permission is held, or else through a PermissionDialog whose confirm action is a
 * ToastPermissionRequestAction holding the same LaunchScanAction instance, with EmptyAction as the
 * other choice.
 */
package app.camera.handlers;

import android.Manifest;
import android.view.View;

import com.elmemex.base.util.permission.PermissionDialog;
import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;

import java.util.Collections;
import java.util.List;

import app.bootstrap.AppInitApplication;
import app.dialog.EmptyAction;
import app.dialog.ToastPermissionRequestAction;
import app.permission.PermissionChecker3;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionClickListener implements View.OnClickListener {
    /**
     * 0 selects finish; any other value selects the permission-gated scan.
     */
    public final int actionId;

    public final RecognitionResultActivity activity;

    public PermissionClickListener(RecognitionResultActivity activity, int i) {
        this.actionId = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        RecognitionResultActivity this_run = this.activity;
        switch (i) {
            case 0:
                int i2 = RecognitionResultActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_run, "this$0");
                this_run.finish();
                return;
            default:
                int i3 = RecognitionResultActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_run, "this$0");
                // Runs the scan right away when storage access is granted, else asks for it first.
                List<String> permissions = Collections.singletonList(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                LaunchScanAction onGranted = new LaunchScanAction(this_run);
                // MANAGE_EXTERNAL_STORAGE is a special permission granted in system settings
                // rather than by a runtime prompt, which is why a dialog comes first.
                if (PermissionChecker3.hasPermissions(this_run, permissions)) {
                    onGranted.invoke();
                    return;
                } else {
                    // Cleared before the dialog opens, as PickImageAction also does before leaving
                    // for another screen.
                    AppInitApplication.isEnabled = false;
                    PermissionDialog dialog = new PermissionDialog(this_run, new ToastPermissionRequestAction(this_run, "\u8BE5\u529F\u80FD\u9700\u8981\u5B58\u50A8\u6743\u9650\uFF0C\u662F\u5426\u524D\u5F80\u6388\u6743\uFF1F", permissions, onGranted), EmptyAction.INSTANCE);
                    // The dialog reuses the message string given to the request action, so
                    // changing the text means changing both.
                    dialog.message = "\u8BE5\u529F\u80FD\u9700\u8981\u5B58\u50A8\u6743\u9650\uFF0C\u662F\u5426\u524D\u5F80\u6388\u6743\uFF1F";
                    dialog.show();
                    return;
                }
        }
    }
}

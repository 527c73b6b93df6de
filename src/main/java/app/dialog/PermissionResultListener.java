/*
 * Gets the result of a permission request started by DialogPermissionRequestAction. Both callbacks
 * first close the pop dialog if it is still on screen. On a grant, onGranted runs only when the
 * flag is true. On a denial with a true flag, a second dialog asks the user to open settings; its
 * accept action opens settings for the denied permissions, and its reject action runs onRejected.
 */
package app.dialog;

import android.content.Context;

import com.elmemex.base.util.permission.PermissionDialog;
import com.elmemex.base.util.permission.PermissionPopDialog;

import callbacks.Callback2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import permissioncheck.PermissionResultCallback;

public final class PermissionResultListener implements PermissionResultCallback {
    public final PermissionPopDialog dialog;
    public final Callback2<Unit> onGranted;
    public final Context context;
    public final Callback2<Unit> onRejected;

    public PermissionResultListener(PermissionPopDialog permissionPopDialog, Callback2<Unit> callback2, Context context2, Callback2<Unit> callback22) {
        this.dialog = permissionPopDialog;
        this.onGranted = callback2;
        this.context = context2;
        this.onRejected = callback22;
    }

@Override
    public void onPermissionDenied(List<String> list, boolean z) {
        Intrinsics.checkNotNullParameter(list, "permissions");
        // The check avoids dismissing a dialog that is already closed, also one that went with
        // its screen when the screen was recreated.
        if (dialog.isShowing() && dialog.getWindow().getDecorView().isAttachedToWindow()) {
            dialog.dismiss();
        }
        // With a false flag the pop dialog just closes and onRejected never runs.
        if (z) {
            // Offer to open the settings screen so the user can grant the permissions manually
            Context context2 = context;
            // The list passed in is the one reported as denied, so settings are opened for those
            // permissions, not for the full request.
            OpenSettingsAction openSettingsAction = new OpenSettingsAction(context2, list);
            InvokeCallbackAction invokeCallbackAction = new InvokeCallbackAction(onRejected);
            PermissionDialog permissionDialog = new PermissionDialog(context2, openSettingsAction, invokeCallbackAction);
            permissionDialog.setMessage("缺少权限，是否前往手动开启？");
            permissionDialog.show();
        }
    }

@Override
    public void onPermissionGranted(List<String> list, boolean z) {
        Intrinsics.checkNotNullParameter(list, "permissions");
        // Same guard as in onPermissionDenied.
        if (dialog.isShowing() && dialog.getWindow().getDecorView().isAttachedToWindow()) {
            dialog.dismiss();
        }
        // With a false flag the dialog closes but onGranted is not called.
        if (z) {
            onGranted.invoke();
        }
    }
}

/*
 * Shows a permission pop dialog with a message, then asks PermissionChecker for the given
 * permissions. The result goes to a PermissionResultListener, which closes the dialog and routes
 * the outcome to onGranted or, through a settings prompt, to onDenied.
 */
package app.dialog;

import android.content.Context;

import com.elmemex.base.util.permission.PermissionPopDialog;

import kotlin.jvm.internal.Lambda;

import callbacks.Callback2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import permissioncheck.PermissionChecker;

public final class DialogPermissionRequestAction extends Lambda implements Callback2 {
    public final Context context;
    public final String message;
    public final List<String> permissions;
    public final Callback2<Unit> onGranted;
    public final Callback2<Unit> onDenied;

    public DialogPermissionRequestAction(Context context, String str, List<String> permissions, Callback2<Unit> onGranted, Callback2<Unit> onDenied) {
        super(0);
        this.context = context;
        this.message = str;
        this.permissions = permissions;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
    }

@Override
    public Object invoke() {
        PermissionPopDialog dialog = new PermissionPopDialog(context);
        String str2 = message;
        // A null message throws here, after the dialog is built but before it is shown or any
        // permission is requested.
        Intrinsics.checkNotNullParameter(str2, "str");
        dialog.message = str2;
        // The dialog is shown before the request, so it stays visible while the system prompt
        // runs; the listener closes it.
        dialog.show();
        Context context2 = context;
        PermissionChecker checker = new PermissionChecker(context2);
        checker.setPermissions(permissions);
        // The listener gets the same dialog instance so it can close it whichever way the result
        // comes back.
        checker.request(new PermissionResultListener(dialog, onGranted, context, onDenied));
        return Unit.INSTANCE;
    }
}

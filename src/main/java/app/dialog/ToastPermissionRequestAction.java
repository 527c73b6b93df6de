/*
 * Same flow as DialogPermissionRequestAction, but with no reject callback. It shows the pop dialog
 * with a message and requests the permissions through PermissionChecker. A ToastPermissionListener
 * then handles the result, and a denial ends in a toast instead of a settings dialog.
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

public final class ToastPermissionRequestAction extends Lambda implements Callback2 {
    public final Context context;
    public final String message;
    public final List<String> permissions;
    public final Callback2<Unit> onGranted;

    public ToastPermissionRequestAction(Context context, String str, List<String> permissions, Callback2<Unit> onGranted) {
        super(0);
        this.context = context;
        this.message = str;
        this.permissions = permissions;
        this.onGranted = onGranted;
    }

@Override
    public Object invoke() {
        PermissionPopDialog dialog = new PermissionPopDialog(context);
        String str2 = message;
        // A null message throws here, before the dialog is shown or any permission is requested.
        Intrinsics.checkNotNullParameter(str2, "str");
        dialog.message = str2;
        dialog.show();
        Context context2 = context;
        PermissionChecker checker = new PermissionChecker(context2);
        checker.setPermissions(permissions);
        // The full permission list is passed along, so on denial settings are opened for every
        // requested permission.
        checker.request(new ToastPermissionListener(dialog, onGranted, context, permissions));
        return Unit.INSTANCE;
    }
}

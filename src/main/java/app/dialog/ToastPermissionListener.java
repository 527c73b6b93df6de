/*
 * The toast variant of the permission result listener, used by ToastPermissionRequestAction. Both
 * callbacks close the pop dialog if it is still on screen. A denial opens settings only when the
 * flag is true, but always shows a toast. A grant calls onGranted only when the flag is true.
 */
package app.dialog;

import android.content.Context;
import android.widget.Toast;

import com.elmemex.base.util.permission.PermissionPopDialog;

import callbacks.Callback2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import permissioncheck.PermissionChecker;

import permissioncheck.PermissionResultCallback;

public final class ToastPermissionListener implements PermissionResultCallback {
    public final PermissionPopDialog dialog;
    public final Callback2<Unit> onGranted;
    public final Context context;
    public final List<String> permissions;

    public ToastPermissionListener(PermissionPopDialog permissionPopDialog, Callback2<Unit> callback2, Context context2, List<String> list) {
        this.dialog = permissionPopDialog;
        this.onGranted = callback2;
        this.context = context2;
        this.permissions = list;
    }

@Override
    public void onPermissionDenied(List<String> list, boolean z) {
        Intrinsics.checkNotNullParameter(list, "permissions");
        // Same guard as in PermissionResultListener: it skips a dialog that is already closed or
        // detached from its window.
        if (dialog.isShowing() && dialog.getWindow().getDecorView().isAttachedToWindow()) {
            dialog.dismiss();
        }
        if (z) {
            // Uses the full list captured at construction, not the denied list passed in.
            PermissionChecker.openSettings(context, permissions);
        }
        // The toast appears on every denial, whether or not settings were opened.
        Toast.makeText(context, "缺少权限,请手动开启该权限", Toast.LENGTH_SHORT).show();
    }

@Override
    public void onPermissionGranted(List<String> list, boolean z) {
        Intrinsics.checkNotNullParameter(list, "permissions");
        if (dialog.isShowing() && dialog.getWindow().getDecorView().isAttachedToWindow()) {
            dialog.dismiss();
        }
        // With a false flag the dialog closes but onGranted is not called.
        if (z) {
            onGranted.invoke();
        }
    }
}

/*
 * Handles a dialog button that asks for storage access. On click it builds a PermissionChecker for
 * the activity, makes sure MANAGE_EXTERNAL_STORAGE is in its list, requests the permissions and
 * closes the dialog. The callback runs only through PermissionCallbackAdapter, which calls it once
 * every permission is granted.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.DialogInterface;

import com.valrobex.base.activity.StatusBarActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import permission.PermissionChecker;
import permission.PermissionChecker2;

public final class ManageStoragePermissionListener implements DialogInterface.OnClickListener {
    public final StatusBarActivity activity;
    public final Function0 callback;

    public ManageStoragePermissionListener(StatusBarActivity activity, Function0 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StatusBarActivity activity = this.activity;
        Function0 callback = this.callback;
        int defaultNetworkType = StatusBarActivity.defaultNetworkType;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$run");
        Intrinsics.checkNotNullParameter(dialog, "dialog");

        PermissionChecker permissionChecker = new PermissionChecker(activity);
        // The list is checked first so the permission is not added a second time when the checker
        // already contains it.
        if (!PermissionChecker2.containsPermission(permissionChecker.permissions, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            permissionChecker.permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }
        permissionChecker.request(new PermissionCallbackAdapter(callback, activity));
        dialog.dismiss();
    }
}

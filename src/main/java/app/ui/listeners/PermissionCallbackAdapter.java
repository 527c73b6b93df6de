/*
 * Turns the result of a permission request into an action on a StatusBarActivity. A full grant
 * runs the stored callback. A denial either opens the settings dialog through
 * PermissionChecker.showSettingsDialog or finishes the activity.
 */
package app.ui.listeners;

import com.valrobex.base.activity.StatusBarActivity;

import java.util.List;

import permission.PermissionChecker;
import permission.PermissionResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionCallbackAdapter implements PermissionResultCallback {
    public final Function0<Unit> callback;
    public final StatusBarActivity activity;

    public PermissionCallbackAdapter(Function0<Unit> callback, StatusBarActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onPermissionDenied(List<String> permissions, boolean shouldShowRationale) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // When the flag is false the activity is closed outright, so the screen cannot go on
        // without the permissions.
        if (shouldShowRationale) {
            PermissionChecker.showSettingsDialog(this.activity, permissions);
        } else {
            this.activity.finish();
        }
    }

    @Override
    public void onPermissionGranted(List<String> permissions, boolean allGranted) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // A partial grant does nothing: neither the callback nor any dialog runs.
        if (allGranted) {
            this.callback.invoke();
        }
    }
}

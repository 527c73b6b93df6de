/*
 * Bridges the app's permission requests to permissioncheck.PermissionChecker. Callers add
 * permission names to the public list and then call requestPermissions. That method builds a new
 * checker on the stored context, hands it the list, and passes each granted or denied result, with
 * its flag, to the given OnPermissionCallback. hasPermission checks a single permission without
 * needing an instance.
 */
package permissions;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;

import java.util.ArrayList;
import java.util.List;

import permissioncheck.PermissionResultCallback;

/**
 * Checks and requests runtime permissions; the permissions to ask for are collected in
 * {@link #permissions} before {@link #requestPermissions}.
 */
public final class PermissionChecker {
    public final List<String> permissions = new ArrayList<>();
    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public static boolean hasPermission(Context context, String permission) {
        return permissioncheck.PermissionChecker.isGranted(context, permission);
    }

    public void requestPermissions(final OnPermissionCallback callback) {
        permissioncheck.PermissionChecker checker = new permissioncheck.PermissionChecker(context);
        checker.setPermissions(permissions);
        // Both results are forwarded as they come, so the denied flag still means at least one
        // permission was refused for good.
        checker.request(new PermissionResultCallback() {
            @Override
            public void onPermissionGranted(List<String> granted, boolean allGranted) {
                callback.onGranted(granted, allGranted);
            }

            @Override
            public void onPermissionDenied(List<String> denied, boolean never) {
                callback.onDenied(denied, never);
            }
        });
    }
}

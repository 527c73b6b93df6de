/*
 * Forwards a single-permission check unchanged to permissioncheck.PermissionChecker.isGranted.
 */
package app.permission.util;

import android.content.Context;

/**
 * Whether a permission is granted.
 */
public final class PermissionCheck {

    private PermissionCheck() {
    }

    public static boolean isGranted(Context context, String permission) {
        return permissioncheck.PermissionChecker.isGranted(context, permission);
    }
}

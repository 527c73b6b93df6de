/*
 * Offers two names for one check; both pass the list unchanged to
 * permissioncheck.PermissionChecker.isGranted, so they always give the same answer.
 */
package app.permission;

import android.content.Context;

import java.util.List;

/**
 * Whether every permission of a list is granted.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static boolean hasPermissions(Context context, List<String> permissions) {
        return permissioncheck.PermissionChecker.isGranted(context, permissions);
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return permissioncheck.PermissionChecker.isGranted(context, permissions);
    }
}

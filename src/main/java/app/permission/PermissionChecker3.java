package app.permission;

import android.content.Context;

import java.util.List;

/**
 * Whether every permission of a list is granted.
 */
public final class PermissionChecker3 {

    private PermissionChecker3() {
    }

    public static boolean hasPermissions(Context context, List<String> permissions) {
        return permissioncheck.PermissionChecker.isGranted(context, permissions);
    }
}

package app.permission;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Base of the permission checkers: whether one permission, or every one of a list, is granted.
 */
public abstract class BasePermissionChecker {

    public abstract boolean isGrantedPermission(@NonNull Context context, @NonNull String permission);

    public static boolean isGranted(Context context, String permission) {
        return permissioncheck.PermissionChecker.isGranted(context, permission);
    }

    public static boolean hasPermission(Context context, String permission) {
        return permissioncheck.PermissionChecker.isGranted(context, permission);
    }

    public static boolean hasPermissions(Context context, List<String> permissions) {
        return permissioncheck.PermissionChecker.isGranted(context, permissions);
    }
}

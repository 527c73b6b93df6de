package permission;

import android.content.Context;

/**
 * Whether a permission is granted.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static boolean isGranted(Context context, String permission) {
        return permissioncheck.PermissionChecker.isGranted(context, permission);
    }
}

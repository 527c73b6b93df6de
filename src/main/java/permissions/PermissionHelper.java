/*
 * Tests whether a list holds a permission name, ignoring letter case.
 */
package permissions;

import java.util.List;

/**
 * List helper for permission requests.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static boolean containsPermission(List<String> permissions, String permission) {
        for (String item : permissions) {
            // The names match regardless of letter case, and an empty list gives false.
            if (item.equalsIgnoreCase(permission)) {
                return true;
            }
        }
        return false;
    }
}

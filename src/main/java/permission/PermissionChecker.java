package permission;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests runtime permissions; the permissions to ask for are collected in
 * {@link #permissions} before {@link #request}.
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

    public void request(PermissionResultCallback callback) {
        permissioncheck.PermissionChecker checker = new permissioncheck.PermissionChecker(context);
        checker.setPermissions(permissions);
        checker.request(callback);
    }

    /**
     * Opens the settings page where the given permissions can be granted by hand.
     */
    public static void showSettingsDialog(Context context, List<String> permissions) {
        permissioncheck.PermissionChecker.openSettings(context, permissions);
    }
}

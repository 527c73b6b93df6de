package permissioncheck;

import java.util.List;

/**
 * Result of a permission request made through PermissionChecker.
 */
public interface PermissionResultCallback {

    /**
     * Some or all of the requested permissions are granted; allGranted tells which.
     */
    void onPermissionGranted(List<String> permissions, boolean allGranted);

    /**
     * Some of the requested permissions are refused; never is true when at least one of them was
     * refused for good ("don't ask again"), so only the settings screen can grant it.
     */
    void onPermissionDenied(List<String> permissions, boolean never);
}

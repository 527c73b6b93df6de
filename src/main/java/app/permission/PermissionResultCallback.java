package app.permission;

import java.util.List;

/**
 * Told when a permission request is refused; never is true when a refusal was for good.
 */
public interface PermissionResultCallback {

    void onDenied(List<String> permissions, boolean never);
}

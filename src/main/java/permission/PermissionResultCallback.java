package permission;

/**
 * Result of a request made through permission.PermissionChecker: the same two calls as
 * permissioncheck.PermissionResultCallback.
 */
public interface PermissionResultCallback extends permissioncheck.PermissionResultCallback {
}

package app.permission;

/**
 * 默认权限请求回调
 */
public final class DefaultPermissionCallback implements PermissionCallback {

}

// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (not served): the answer to
// a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions were granted; all tells whether every requested one was. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions were refused; never tells whether one was refused for good. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}

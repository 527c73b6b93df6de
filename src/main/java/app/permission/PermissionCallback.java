/*
 * Gives permission callbacks a default reaction to a denied request: the denied list and the never
 * flag are passed to an optional result callback.
 */
package app.permission;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 权限请求回调接口
 */
public interface PermissionCallback {

    /**
     * 权限被拒绝了
     */
    default void onDenied(@NonNull Activity activity, @NonNull List<String> all, @NonNull List<String> deniedList, boolean never, @Nullable PermissionResultCallback callback) {
        // With no result callback the denial is dropped. The activity and the full permission list
        // are not used by this default.
        if (callback == null) {
            return;
        }
        callback.onDenied(deniedList, never);
    }
}

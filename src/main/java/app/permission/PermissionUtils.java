package app.permission;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared state of the permission checkers.
 */
public final class PermissionUtils {
    /** Posts to the main thread. */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private PermissionUtils() {
    }
}

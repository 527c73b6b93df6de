package permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Small helpers around permission requests and the settings pages they lead to.
 */
public final class PermissionChecker2 {

    private PermissionChecker2() {
    }

    public static boolean containsPermission(List<String> permissions, String permission) {
        for (String item : permissions) {
            if (item.equalsIgnoreCase(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The "package:" uri of the app, as the per-app settings pages expect it.
     */
    public static Uri uriFor(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }

    /**
     * Whether some activity on the device handles the intent.
     */
    public static boolean canStart(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}

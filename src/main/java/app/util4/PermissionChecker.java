/*
 * One static check answers whether a permission is held. MANAGE_EXTERNAL_STORAGE is the only
 * permission handled specially; every other name goes straight to ContextCompat against
 * PackageManager.PERMISSION_GRANTED.
 */
package app.util4;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

/** Whether the app holds a permission; all-files access is asked of the system on Android 11 and up. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            // Below Android 11 there is no all-files grant to ask about, so holding
            // WRITE_EXTERNAL_STORAGE stands in for it here.
            return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

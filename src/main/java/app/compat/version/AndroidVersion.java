/*
 * Answers whether the device runs at least a given Android release by comparing the running SDK
 * level with that release's version code.
 */
package app.compat.version;

import android.os.Build;

/**
 * Which Android release the device runs.
 */
public final class AndroidVersion {

    private AndroidVersion() {
    }

    public static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAndroid13() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}

package logging;

import android.util.Log;

/**
 * Debug and error lines to the Android log under the app's log tag.
 */
public final class Logger {
    private static final String TAG = "LogUtils";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}

package logging;

import android.util.Log;

/** The app's diagnostic log lines; nothing is written while LogConfig.enabled is off. */
public final class LogUtil {
    private static final String TAG = "LogUtils";

    private LogUtil() {
    }

    /** One info line under the app's tag; null prints as "null". */
    public static void print(String message) {
        if (LogConfig.enabled) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    /** One line at the given android.util.Log priority (5 is WARN) under the tag. */
    public static void log(int priority, String tag, String message) {
        if (LogConfig.enabled) {
            Log.println(priority, tag, String.valueOf(message));
        }
    }
}

package app.log;

import android.util.Log;

/**
 * Debug log lines written as message and value under a tag.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String message, String value, String tag) {
        Log.d(tag, message + value);
    }
}

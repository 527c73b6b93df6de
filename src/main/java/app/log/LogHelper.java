package app.log;

import android.util.Log;

/**
 * Error log with one "{}" placeholder in the message, filled with the value given.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void error(String format, Object arg) {
        Log.e("LogUtils", format.replace("{}", String.valueOf(arg)));
    }
}

package app.util4;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    /** Logs a message and its throwable at an android.util.Log priority. */
    public static void log(int priority, String message, Throwable throwable) {
        Log.println(priority, "Logger", throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
    }
}

package app.log;

import android.util.Log;

/** Writes a caught exception to the log. */
public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    public static void log(Throwable e) {
        Log.e("CommonUtils", "", e);
    }
}

package logging;

import android.util.Log;

/** A logger for one class, writing to the Android log under the class's simple name. */
public final class CutItem {
    public final String tag;

    public CutItem(String tag) {
        this.tag = tag;
    }

    public boolean isEnabled() {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}

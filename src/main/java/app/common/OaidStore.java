package app.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands out the main thread's handler, for work that timers must run on the UI thread.
 */
public final class OaidStore {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private OaidStore() {
    }

    public static Handler getHandler() {
        return handler;
    }
}

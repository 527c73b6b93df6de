package app.bootstrap;

import android.content.Context;

/**
 * The application context, as app.util4.AppContext holds it.
 */
public final class AppContext {
    private AppContext() {
    }

    public static Context get() {
        return app.util4.AppContext.getContext();
    }
}

/*
 * Holds the application-wide Context in a static field that must be assigned before getContext is
 * called; otherwise getContext throws NullPointerException.
 */
package app.util4;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Objects;

public final class AppContext {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static Context getContext() {
        return Objects.requireNonNull(context, "should be initialized in application");
    }
}

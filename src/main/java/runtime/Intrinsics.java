package runtime;

import android.view.View;

/**
 * Kotlin's null checks and string concatenation under the names the code calls, and the show/hide
 * of views.
 */
public final class Intrinsics {

    private Intrinsics() {
    }

    public static void checkNotNullParam(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** A key made of a name and a value, e.g. "count" and 0 give "count0". */
    public static String buildKey(String name, Object value) {
        return kotlin.jvm.internal.Intrinsics.stringPlus(name, value);
    }

    /** Makes every view visible. */
    public static void setViewsVisible(View[] views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides every view. The flag keeps the views' space (INVISIBLE) instead of removing them
     * (GONE); bit 2 of defaultMask means the flag was left out, and then it is false.
     */
    public static void hideViews(View[] views, boolean keepSpace, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            keepSpace = false;
        }
        for (View view : views) {
            view.setVisibility(keepSpace ? View.INVISIBLE : View.GONE);
        }
    }
}

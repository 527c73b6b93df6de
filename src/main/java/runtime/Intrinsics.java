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

    /** Makes every view visible; views that are visible already are left alone. */
    public static void setViewsVisible(View[] views) {
        for (View view : views) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the views that are visible: removed from the layout (GONE) when gone is true, else
     * kept in place unseen (INVISIBLE). Bit 2 of defaultMask means gone was left out, and then it
     * is true.
     */
    public static void hideViews(View[] views, boolean gone, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            gone = true;
        }
        for (View view : views) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(gone ? View.GONE : View.INVISIBLE);
            }
        }
    }
}

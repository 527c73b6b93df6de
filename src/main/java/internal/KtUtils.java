package internal;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Kotlin's null checks and string helpers under the names the code calls, and the show/hide of
 * views.
 */
public final class KtUtils {

    private KtUtils() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Kotlin's string concatenation: a null first part reads "null". */
    public static String labelFor(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }

    /** Whether text holds part, case-sensitive. */
    public static boolean contains(CharSequence text, CharSequence part) {
        return StringsKt.contains(text, part, false);
    }

    /** Makes every view visible; views that are visible already are left alone. */
    public static void showViews(View[] views) {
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
    public static void setVisibility(View[] views, boolean gone, int defaultMask) {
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

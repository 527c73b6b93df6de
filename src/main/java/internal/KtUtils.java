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

    /** Makes every view visible. */
    public static void showViews(View[] views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides every view. The flag keeps the views' space (INVISIBLE) instead of removing them
     * (GONE); bit 2 of defaultMask means the flag was left out, and then it is false.
     */
    public static void setVisibility(View[] views, boolean keepSpace, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            keepSpace = false;
        }
        for (View view : views) {
            view.setVisibility(keepSpace ? View.INVISIBLE : View.GONE);
        }
    }
}

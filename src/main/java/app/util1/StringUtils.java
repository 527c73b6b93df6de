package app.util1;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions under the names the code calls, with Kotlin's mask of left-out
 * arguments last: a set bit means the argument at that place takes its default.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** CharSequence.indexOf(string, startIndex = 0, ignoreCase = false) */
    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            startIndex = 0;
        }
        if ((defaultMask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }
}

package app.text;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions under the names the code calls, with Kotlin's mask of left-out
 * arguments last: a set bit means the argument at that place takes its default.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** CharSequence.lastIndexOf(string, startIndex = lastIndex, ignoreCase = false) */
    public static int locate(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            startIndex = text.length() - 1;
        }
        if ((defaultMask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.lastIndexOf(text, string, startIndex, ignoreCase);
    }
}

package strings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Kotlin's string functions under the names the code calls, with Kotlin's mask of left-out
 * arguments last: a set bit means the argument at that place takes its default.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Kotlin's string concatenation: a null first part reads "null". */
    public static String concat(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }

    /** CharSequence.indexOf(string, startIndex = 0, ignoreCase = false) */
    public static int indexOf$default(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            startIndex = 0;
        }
        if ((defaultMask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }
}

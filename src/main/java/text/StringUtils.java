package text;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions under the names the code calls. Each takes Kotlin's mask of left-out
 * arguments last: a set bit means the argument at that place takes its default.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** CharSequence.contains(other, ignoreCase = false) */
    public static boolean containsPath(CharSequence text, CharSequence other, boolean ignoreCase, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** String.startsWith(prefix, ignoreCase = false) */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** CharSequence.indexOf(string, startIndex = 0, ignoreCase = false) */
    public static int findIndex(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            startIndex = 0;
        }
        if ((defaultMask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }

    /** CharSequence.lastIndexOf(string, startIndex = lastIndex, ignoreCase = false) */
    public static int lastIndexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            startIndex = text.length() - 1;
        }
        if ((defaultMask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.lastIndexOf(text, string, startIndex, ignoreCase);
    }

    /** CharSequence.split(delimiters, ignoreCase = false, limit = 0) */
    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            ignoreCase = false;
        }
        if ((defaultMask & 4) != 0) {
            limit = 0;
        }
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }
}

package text;

import java.util.List;

/**
 * Kotlin's CharSequence.split under the name the code calls, with Kotlin's mask of left-out
 * arguments last: a set bit means the argument at that place takes its default.
 */
public final class TextSplitter {

    private TextSplitter() {
    }

    /** CharSequence.split(delimiters, ignoreCase = false, limit = 0) */
    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            ignoreCase = false;
        }
        if ((defaultMask & 4) != 0) {
            limit = 0;
        }
        return kotlin.text.StringsKt.split(text, delimiters, ignoreCase, limit);
    }
}

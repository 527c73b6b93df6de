package text;

/**
 * Kotlin's String.endsWith under the name the code calls, with Kotlin's mask of left-out
 * arguments last: a set bit means the argument at that place takes its default.
 */
public final class TextMatcher {

    private TextMatcher() {
    }

    /** String.endsWith(suffix, ignoreCase = false) */
    public static boolean endsWith(String text, String suffix, boolean ignoreCase, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            ignoreCase = false;
        }
        return kotlin.text.StringsKt.endsWith(text, suffix, ignoreCase);
    }
}

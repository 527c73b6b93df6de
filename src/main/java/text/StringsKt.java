package text;

/**
 * Kotlin's string functions under the names the code calls, with Kotlin's mask of left-out
 * arguments last: a set bit means the argument at that place takes its default.
 */
public final class StringsKt {

    private StringsKt() {
    }

    /** String.endsWith(suffix, ignoreCase = false) */
    public static boolean endsWith(String text, String suffix, boolean ignoreCase, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            ignoreCase = false;
        }
        return kotlin.text.StringsKt.endsWith(text, suffix, ignoreCase);
    }
}

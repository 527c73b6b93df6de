package I1i1iIlI1I;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions under the names the code calls. Each takes Kotlin's mask of left-out
 * arguments last: a set bit means the argument at that place takes its default.
 */
public final class l1li1l1ill_2 {

    private l1li1l1ill_2() {
    }

    /** String?.equals(other, ignoreCase = false) */
    public static boolean l1iil11Iil(String text, String other, boolean ignoreCase, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.equals(text, other, ignoreCase);
    }

    /** CharSequence.indexOf(string, startIndex = 0, ignoreCase = false) */
    public static int iIl11iil1I(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            startIndex = 0;
        }
        if ((defaultMask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }

    /** CharSequence.lastIndexOf(string, startIndex = lastIndex, ignoreCase = false) */
    public static int lll11IiIl1(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            startIndex = text.length() - 1;
        }
        if ((defaultMask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.lastIndexOf(text, string, startIndex, ignoreCase);
    }
}

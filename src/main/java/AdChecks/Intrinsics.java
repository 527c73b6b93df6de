package AdChecks;

/**
 * Kotlin's Intrinsics under the names the code calls.
 */
public final class Intrinsics {

    private Intrinsics() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Kotlin's string concatenation: a null first part reads "null". */
    public static String concatLine(String first, Object second) {
        return kotlin.jvm.internal.Intrinsics.stringPlus(first, second);
    }
}

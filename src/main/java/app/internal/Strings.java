package app.internal;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's string concatenation under the name the code calls.
 */
public final class Strings {

    private Strings() {
    }

    /** a null first part reads "null" */
    public static String plus(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}

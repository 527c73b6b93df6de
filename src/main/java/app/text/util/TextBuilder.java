package app.text.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's string concatenation under the name the code calls.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    /** a null first part reads "null" */
    public static String concat(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}

package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null check and string concatenation under the names the code calls.
 */
public final class RuntimeChecks {

    private RuntimeChecks() {
    }

    public static void checkNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static String concat(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}

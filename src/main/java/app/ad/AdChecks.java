/*
 * Static pass-throughs to Kotlin's Intrinsics, so Java callers throw the same exceptions Kotlin
 * code would.
 */
package app.ad;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks under the names the code calls.
 */
public final class AdChecks {

    private AdChecks() {
    }

    /**
     * Throws when value is null, naming paramName in the message.
     */
    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Always throws, naming the lateinit property read before it was set.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}

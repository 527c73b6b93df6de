/*
 * Static pass-throughs with no state: the first four hand their arguments unchanged to Kotlin's
 * Intrinsics, and showToast hands its arguments to AppUtils.showToast, so callers get Kotlin's own
 * exceptions and messages.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

import util.AppUtils;

/**
 * Kotlin's null checks and equality under the names the code calls, with the app's toast.
 */
public final class CheckUtils {

    private CheckUtils() {
    }

    public static void checkParamNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Null-aware equality: two nulls are equal, and otherwise the first argument's equals decides.
     */
    public static boolean isEqualTo(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void showToast(Object receiver, CharSequence text) {
        AppUtils.showToast(receiver, text);
    }
}

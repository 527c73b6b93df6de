package app.common;

import kotlin.jvm.internal.Intrinsics;

import util.AppUtils;

/**
 * Kotlin's null checks and string concatenation under the names the code calls, with the app's
 * toast.
 */
public final class CommonExt {

    private CommonExt() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static String stringPlus(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }

    public static void showToast(Object receiver, CharSequence text) {
        AppUtils.showToast(receiver, text);
    }
}

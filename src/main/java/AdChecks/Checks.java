package AdChecks;

import kotlin.jvm.internal.Intrinsics;

import util.AppUtils;

/**
 * Kotlin's null checks and string concatenation under the names the code calls, with the app's
 * toast.
 */
public final class Checks {

    private Checks() {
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

    /** The toast asked for from inside a coroutine: the scope carries no context of its own. */
    public static void showScopeToast(Object scope, CharSequence text) {
        AppUtils.showToast(scope, text);
    }
}

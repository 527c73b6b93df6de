package AdChecks;

import kotlin.jvm.internal.Intrinsics;

import util.AppUtils;

/**
 * Kotlin's null checks under the names the code calls, with the app's toast.
 */
public final class KtChecks {

    private KtChecks() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void showToast(Object receiver, CharSequence text) {
        AppUtils.showToast(receiver, text);
    }

    /** The toast asked for from inside a coroutine: the scope carries no context of its own. */
    public static void showToastInScope(Object scope, CharSequence text) {
        AppUtils.showToast(scope, text);
    }
}

package checks;

import kotlin.jvm.internal.Intrinsics;

import util.AppUtils;

/**
 * Kotlin's uninitialized-property error under the name the code calls, with the app's toast.
 */
public final class Checks {

    private Checks() {
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void showToast(Object receiver, CharSequence text) {
        AppUtils.showToast(receiver, text);
    }
}

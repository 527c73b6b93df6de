package iI1ill1lil;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import util.AppUtils;

/**
 * Kotlin's Intrinsics under the names the code calls, together with the app's short toast and the
 * show/hide of views.
 */
public final class IliIiii1ll_2 {

    private IliIiii1ll_2() {
    }

    /** checkNotNullParameter */
    public static void l1liIlI1ll(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** checkNotNullExpressionValue */
    public static void IIllIIIllI(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** areEqual */
    public static boolean l1lIillll1(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** stringPlus */
    public static String illiIlii1i(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }

    /** throwUninitializedPropertyAccessException */
    public static void llIii1ilIi(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Short toast; the receiver may be anything, see AppUtils.showToast. */
    public static void IIliiliIli(Object receiver, CharSequence text) {
        AppUtils.showToast(receiver, text);
    }

    /** Short toast from an activity or another context. */
    public static void l1Il111lil(Object context, CharSequence text) {
        AppUtils.showToast(context, text);
    }

    /** Short toast from a fragment. */
    public static void II1lli1lii(Object fragment, CharSequence text) {
        AppUtils.showToast(fragment, text);
    }

    /** Makes every view visible. */
    public static void Illi11ilIl(View[] views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides every view. The flag keeps the views' space (INVISIBLE) instead of removing them
     * (GONE); bit 2 of defaultMask means the flag was left out, and then it is false.
     */
    public static void IIlilIiIII(View[] views, boolean keepSpace, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            keepSpace = false;
        }
        for (View view : views) {
            view.setVisibility(keepSpace ? View.INVISIBLE : View.GONE);
        }
    }
}

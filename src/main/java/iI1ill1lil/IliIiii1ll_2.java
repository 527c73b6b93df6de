package iI1ill1lil;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import util.AppUtils;

/**
 * Kotlin's Intrinsics under the names the code calls, together with the app's toast and the
 * show/hide of views.
 */
public final class IliIiii1ll_2 implements oaid.DeviceIdProvider {

    /** The app's copy also gives this name to the OAID SDK's provider for vivo phones (CommonUtils). */
    public IliIiii1ll_2() {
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

    /** Toast; the receiver may be anything, see AppUtils.showToast. */
    public static void IIliiliIli(Object receiver, CharSequence text) {
        AppUtils.showToast(receiver, text);
    }

    /** Toast from an activity or another context. */
    public static void l1Il111lil(Object context, CharSequence text) {
        AppUtils.showToast(context, text);
    }

    /** Toast from a fragment. */
    public static void II1lli1lii(Object fragment, CharSequence text) {
        AppUtils.showToast(fragment, text);
    }

    /** Makes every view visible; views that are visible already are left alone. */
    public static void Illi11ilIl(View[] views) {
        for (View view : views) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the views that are visible: removed from the layout (GONE) when gone is true, else
     * kept in place unseen (INVISIBLE). Bit 2 of defaultMask means gone was left out, and then it
     * is true.
     */
    public static void IIlilIiIII(View[] views, boolean gone, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            gone = true;
        }
        for (View view : views) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(gone ? View.GONE : View.INVISIBLE);
            }
        }
    }
}

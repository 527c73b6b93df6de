package Iiilil1liI;

import kotlin.jvm.functions.Function0;

import l11IIiIiII.I1i1I1I1I1_2;
import l11IIiIiII.IliIiii1ll_2;

/**
 * Kotlin's lazy { } under the name the code calls.
 */
public final class lIliii1iii {

    private lIliii1iii() {
    }

    /** lazy(initializer): runs the initializer once, on the first read, under a lock. */
    public static <T> I1i1I1I1I1_2<T> I1IIl1lilI(Function0<? extends T> initializer) {
        return new IliIiii1ll_2<>(initializer);
    }

    /** Alipay's StringUtils.isBlank, which the app's copy of its SDK merged in here. */
    public static boolean I1lIIlilli(String s) {
        return com.alipay.sdk.m.z.a.a(s);
    }

    /** Alipay's StringUtils.isNotBlank. */
    public static boolean l1li1l1ill(String s) {
        return !com.alipay.sdk.m.z.a.a(s);
    }

    /** Alipay's gzip-and-encode of a log text before it is sent. */
    public static String Ili11ilIi1(String s) {
        return com.alipay.sdk.m.z.a.f(s);
    }
}

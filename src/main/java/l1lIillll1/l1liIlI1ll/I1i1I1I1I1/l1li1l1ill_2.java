package l1lIillll1.l1liIlI1ll.I1i1I1I1I1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's Intrinsics under the names the code calls.
 */
public final class l1li1l1ill_2 {

    private l1li1l1ill_2() {
    }

    /** checkNotNullParameter */
    public static void I1lIIlilli(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}

package l1lIillll1.l1liIlI1ll.I1i1I1I1I1;

import kotlin.jvm.internal.Lambda;

/**
 * Kotlin's Lambda under the name the code uses: the base of lambda classes, which keeps the arity.
 */
public abstract class ll11Ilii1i_2<R> extends Lambda<R> {
    public ll11Ilii1i_2(int arity) {
        super(arity);
    }
}

package iIi1i1II1l;

import kotlin.jvm.internal.Lambda;

/**
 * Kotlin's Lambda under the name the code uses: the base of lambda classes, which keeps the arity.
 */
public abstract class l1lIillll1_2<R> extends Lambda<R> {
    public l1lIillll1_2(int arity) {
        super(arity);
    }
}

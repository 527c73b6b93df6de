package IIil111llI.lli1ll1iI1.lIliii1iii.IIIiliIIIi;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import l1lIillll1.IIil111llI_2;

/**
 * Kotlin's lazy { } under the name the code calls.
 */
public final class I1iIi11l1i {

    private I1iIi11l1i() {
    }

    /** lazy(initializer): runs the initializer once, on the first read, under a lock. */
    public static <T> IIil111llI_2<T> Iilill1iiI(Function0<? extends T> initializer) {
        Lazy<T> lazy = LazyKt.lazy(initializer);
        return new IIil111llI_2<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }

            @Override
            public String toString() {
                return lazy.toString();
            }
        };
    }
}

package l11IIiIiII;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * The synchronized lazy value that Iiilil1liI.lIliii1iii hands out: Kotlin's lazy { } behind the
 * name the code casts to.
 */
public final class IliIiii1ll_2<T> implements I1i1I1I1I1_2<T> {
    private final Lazy<T> lazy;

    public IliIiii1ll_2(Function0<? extends T> initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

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
}

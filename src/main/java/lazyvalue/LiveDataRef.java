package lazyvalue;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * The synchronized lazy value that lazyinit.CutItem hands out: Kotlin's lazy { } behind the name
 * the code casts to. The code stores it as lazyvalue.LazyValue or lang.LazyValue, so it is both.
 */
public final class LiveDataRef<T> implements LazyValue<T>, lang.LazyValue<T> {
    private final Lazy<T> lazy;

    public LiveDataRef(Function0<? extends T> initializer) {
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

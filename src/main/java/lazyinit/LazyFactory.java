package lazyinit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Kotlin's lazy { } under the name the code calls.
 */
public final class LazyFactory {

    private LazyFactory() {
    }

    /** lazy(initializer): runs the initializer once, on the first read, under a lock. */
    public static <T> lazy.LazyValue<T> lazyValue(Function0<? extends T> initializer) {
        return new Synchronized<>(LazyKt.lazy(initializer));
    }

    private static final class Synchronized<T> implements lazy.LazyValue<T> {
        private final Lazy<T> lazy;

        Synchronized(Lazy<T> lazy) {
            this.lazy = lazy;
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
}

package lazyinit;

import kotlin.jvm.functions.Function0;

import lazyvalue.LiveDataRef;

/**
 * Kotlin's lazy { } under the names the code calls.
 */
public final class CutItem {

    private CutItem() {
    }

    /** lazy(initializer): runs the initializer once, on the first read, under a lock. */
    public static <T> LiveDataRef<T> lazy(Function0<? extends T> initializer) {
        return new LiveDataRef<>(initializer);
    }

    /** lazy(initializer), as above. */
    public static <T> LiveDataRef<T> createLazy(Function0<? extends T> initializer) {
        return new LiveDataRef<>(initializer);
    }
}

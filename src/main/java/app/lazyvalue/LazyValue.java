package app.lazyvalue;

import kotlin.Lazy;

/**
 * Kotlin's Lazy under the name the code uses: a value computed on first read.
 */
public interface LazyValue<T> extends Lazy<T> {
}

package l11IIiIiII;

import kotlin.Lazy;

/**
 * Kotlin's Lazy under the name the code uses: a value computed on first read.
 */
public interface I1i1I1I1I1_2<T> extends Lazy<T> {
}

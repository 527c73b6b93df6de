package l1lIillll1;

import kotlin.Lazy;

/**
 * Kotlin's Lazy under the name the code uses: a value computed on first read.
 */
public interface IIil111llI_2<T> extends Lazy<T> {
}

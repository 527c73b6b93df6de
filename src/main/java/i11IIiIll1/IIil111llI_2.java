package i11IIiIll1;

import kotlin.coroutines.Continuation;

/**
 * Kotlin's Continuation under the name the code uses.
 */
public interface IIil111llI_2<T> extends Continuation<T> {
}

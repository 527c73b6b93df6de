package i11IIiIll1;

import kotlin.coroutines.CoroutineContext;

/** Kotlin's CoroutineContext under the name the code uses. */
public interface IliIiii1ll_2 extends CoroutineContext {
}

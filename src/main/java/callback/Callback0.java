package callback;

import kotlin.jvm.functions.Function0;

/**
 * A callback that takes no argument: Kotlin's Function0 under the name this code uses.
 */
public interface Callback0<R> extends Function0<R> {
}

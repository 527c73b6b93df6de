package functions;

import kotlin.jvm.functions.Function0;

/**
 * An action of no argument: Kotlin's Function0 under the name this code uses.
 */
public interface Action<R> extends Function0<R> {
}

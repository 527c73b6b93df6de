package functions;

import kotlin.jvm.functions.Function0;

/**
 * A function of no argument: Kotlin's Function0 under the name this code uses.
 */
public interface NoArgFunction<R> extends Function0<R> {
}

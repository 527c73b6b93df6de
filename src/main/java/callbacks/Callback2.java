package callbacks;

import kotlin.jvm.functions.Function0;

/**
 * A callback that takes no argument: Kotlin's Function0 under the name this code uses, so the
 * lambdas written against it also pass where Kotlin expects a () -> R, and where the code's other
 * name for Function0 (Function0) is asked for.
 */
public interface Callback2<R> extends Function0<R> {
}

package callbacks;

import kotlin.jvm.functions.Function1;

/**
 * A callback given one value: Kotlin's Function1 under the name this code uses.
 */
public interface ValueCallback<P1, R> extends Function1<P1, R> {
}

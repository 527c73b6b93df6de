package callback;

import kotlin.jvm.functions.Function1;

/**
 * A callback given the dialog it came from: Kotlin's Function1 under the name this code uses.
 */
public interface DialogCallback<P1, R> extends Function1<P1, R> {
}

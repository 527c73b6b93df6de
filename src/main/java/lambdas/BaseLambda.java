package lambdas;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the lambda classes written out in Java: Kotlin's Lambda, which keeps the arity.
 */
public abstract class BaseLambda<R> extends Lambda<R> {
    public BaseLambda(int arity) {
        super(arity);
    }
}

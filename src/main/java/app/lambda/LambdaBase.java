package app.lambda;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the lambda classes written out in Java: Kotlin's Lambda, which keeps the arity.
 */
public abstract class LambdaBase<R> extends Lambda<R> {
    public LambdaBase(int arity) {
        super(arity);
    }
}

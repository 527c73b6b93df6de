package lambdas;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the lambda classes written out in Java: Kotlin's Lambda, which keeps the arity.
 */
public abstract class FunctionBase<R> extends Lambda<R> {
    public FunctionBase(int arity) {
        super(arity);
    }
}

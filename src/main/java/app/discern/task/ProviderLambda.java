/*
 * Kotlin zero-argument function that does nothing and returns Unit, and its single shared INSTANCE
 * can be reused wherever such a function is needed.
 */
package app.discern.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderLambda extends Lambda implements Function0 {
    public static final ProviderLambda INSTANCE = new ProviderLambda();

    public ProviderLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}

package app.discern.ui;

import kotlin.jvm.functions.Function0;
import app.lambda.LambdaBase;
import kotlin.Unit;

/**
 * Kotlin Function0 whose invoke does nothing and returns Unit.INSTANCE. The static INSTANCE lets
 * callers share one object.
 */
public final class SharedValueSupplier extends LambdaBase<Unit> implements Function0<Unit> {
    public static final SharedValueSupplier INSTANCE = new SharedValueSupplier();

    public SharedValueSupplier() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}

package app.discern.ui;

import callbacks.Callback2;
import app.lambda.LambdaBase;
import kotlin.Unit;

/**
 * Shared single instance whose invoke has no side effect.
 */
public final class SharedValueSupplier extends LambdaBase implements Callback2 {
    public static final SharedValueSupplier INSTANCE = new SharedValueSupplier();

    public SharedValueSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Always returns the same UnitValue.INSTANCE, whatever the state.
        return Unit.INSTANCE;
    }
}

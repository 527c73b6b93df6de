package app.discern.ui;

import kotlin.jvm.functions.Function0;
import app.lambda.LambdaBase;
import l11IIiIiII.l1lIillll1_2;

/**
 * Shared single instance whose invoke has no side effect.
 */
public final class SharedValueSupplier extends LambdaBase<l1lIillll1_2> implements Function0<l1lIillll1_2> {
    public static final SharedValueSupplier INSTANCE = new SharedValueSupplier();

    public SharedValueSupplier() {
        super(0);
    }

    @Override
    public l1lIillll1_2 invoke() {
        // Always returns the same UnitValue.INSTANCE, whatever the state.
        return l1lIillll1_2.iI1I1ilI1i;
    }
}

/*
 * Raw Supplier whose get null-checks the stored WrappedRefA, so a null source fails at get time,
 * then returns boxed 0.
 */
package app.supplier.nullcheck;

import java.util.Objects;
import java.util.function.Supplier;

public final class NullCheckZeroSupplierG implements Supplier {

    public final WrappedRefA source;

    @Override
    public final Object get() {
        Objects.requireNonNull(source);
        return 0;
    }

    public NullCheckZeroSupplierG(WrappedRefA source) {
        this.source = source;
    }
}

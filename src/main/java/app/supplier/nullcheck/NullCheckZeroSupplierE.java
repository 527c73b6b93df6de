/*
 * Raw Supplier whose get null-checks the stored WrappedRefB, so a null source fails at get time,
 * then returns boxed 0.
 */
package app.supplier.nullcheck;

import java.util.Objects;
import java.util.function.Supplier;

public final class NullCheckZeroSupplierE implements Supplier {

    public final WrappedRefB source;

    @Override
    public final Object get() {
        Objects.requireNonNull(source);
        return 0;
    }

    public NullCheckZeroSupplierE(WrappedRefB source) {
        this.source = source;
    }
}

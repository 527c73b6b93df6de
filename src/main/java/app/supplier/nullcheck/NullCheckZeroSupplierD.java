/*
 * Raw Supplier whose get null-checks the stored WrappedRefD, so a null source fails at get time,
 * then returns boxed 0.
 */
package app.supplier.nullcheck;

import java.util.Objects;
import java.util.function.Supplier;

public final class NullCheckZeroSupplierD implements Supplier {

    public final WrappedRefD source;

    @Override
    public final Object get() {
        Objects.requireNonNull(source);
        return 0;
    }

    public NullCheckZeroSupplierD(WrappedRefD source) {
        this.source = source;
    }
}

/*
 * Raw Supplier whose get null-checks the stored FallbackAdLoader, throwing NullPointerException
 * only then, and otherwise returns boxed Integer 0.
 */
package app.supplier.nullcheck;

import java.util.Objects;
import java.util.function.Supplier;

public final class NullCheckZeroSupplierF implements Supplier {

    public final FallbackAdLoader source;

    @Override
    public final Object get() {
        Objects.requireNonNull(source);
        return 0;
    }

    public NullCheckZeroSupplierF(FallbackAdLoader source) {
        this.source = source;
    }
}

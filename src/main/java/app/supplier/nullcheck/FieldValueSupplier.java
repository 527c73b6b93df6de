/*
 * Adapts a FieldHolder to a raw Supplier; get reads its value field on each call, so later changes
 * show.
 */
package app.supplier.nullcheck;

import java.util.function.Supplier;

public final class FieldValueSupplier implements Supplier {

    public final FieldHolder source;

    @Override
    public final Object get() {
        return source.value;
    }

    public FieldValueSupplier(FieldHolder source) {
        this.source = source;
    }
}

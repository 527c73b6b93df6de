/*
 * Gives lazy access to one of three fields of a FieldHolder, chosen by a fixed index. The field is
 * read on each get call, so changes made after construction are seen.
 */
package app.supplier;

import java.util.function.Supplier;

public final class FieldSupplier implements Supplier {
    public final int index;
    public final FieldHolder holder;

    public FieldSupplier(FieldHolder fieldHolder, int i) {
        this.index = i;
        this.holder = fieldHolder;
    }

    @Override
    public final Object get() {
        // Index 0 selects channelShiftsB and index 1 selects scanResults. Any other value,
        // including negative ones, falls through to digest.
        switch (this.index) {
            case 0:
                return this.holder.channelShiftsB;
            case 1:
                return this.holder.scanResults;
            default:
                return this.holder.digest;
        }
    }
}

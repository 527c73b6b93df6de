/*
 * Reads one of two fields of a FieldPairHolder on each get call, choosing it by the index fixed at
 * construction.
 */
package app.supplier;

import java.util.function.Supplier;

public final class PairFieldSupplier implements Supplier {
    public final int index;
    public final FieldPairHolder holder;

    public PairFieldSupplier(FieldPairHolder pairHolder, int i) {
        this.index = i;
        this.holder = pairHolder;
    }

    @Override
    public final Object get() {
        // Only index 0 returns primary; every other index returns secondary.
        switch (this.index) {
            case 0:
                return this.holder.primary;
            default:
                return this.holder.secondary;
        }
    }
}

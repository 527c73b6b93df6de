/*
 * Builds a new ObjectWriter.FieldContext on each get from the stored supplier, int array and
 * names, passing false as the last argument.
 */
package app.json;

import java.util.function.Supplier;

public final class TypeSupplier implements Supplier {
    public final int off;
    public final Supplier data;
    public final int[] data2;
    public final String[] names;

    public TypeSupplier(Supplier var1, int[] var2, String[] var3, int var4) {
        off = var4;
        data = var1;
        data2 = var2;
        names = var3;
    }

    @Override
    public final Object get() {
        // Both branches build the same context, so off does not change the result.
        switch (off) {
            case 0:
                return new ObjectWriter.FieldContext(data, data2, names, false);
            default:
                return new ObjectWriter.FieldContext(data, data2, names, false);
        }
    }
}

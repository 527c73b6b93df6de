/*
 * Supplies a zero whose boxed type is chosen by kind: a Byte for 0, an Integer for 1, and a Short
 * for any other kind, after requiring a non-null source.
 */
package chart.options;

import java.util.Objects;
import java.util.function.Supplier;

public final class MultiValueSupplier implements Supplier {
   public final int kind;
   public final AxisOptionSource source;

   public MultiValueSupplier(final AxisOptionSource source, final int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0:
            // A null source throws NullPointerException in every branch.
            Objects.requireNonNull(this.source);
            return (byte)0;
         case 1:
            Objects.requireNonNull(this.source);
            return 0;
         default:
            Objects.requireNonNull(this.source);
            return (short)0;
      }
   }
}

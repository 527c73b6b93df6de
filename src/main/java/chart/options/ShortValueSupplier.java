/*
 * Supplies a Short 0 for every kind, because the switch has only a default branch, after throwing
 * NullPointerException when source is null.
 */
package chart.options;

import java.util.Objects;
import java.util.function.Supplier;

public final class ShortValueSupplier implements Supplier {
   /**
    * Stored but unused by get, so no value of kind changes the result.
    */
   public final int kind;
   public final ValueSource source;

   public ShortValueSupplier(final ValueSource source, final int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      Short zero = 0;
      switch (this.kind) {
         default:
            ValueSource current = this.source;
            Objects.requireNonNull(current);

            return zero;
      }
   }
}

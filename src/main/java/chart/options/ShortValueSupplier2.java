/*
 * Returns a Short 0 whatever kind holds, since only the default branch exists; a null StyleSource
 * makes get throw NullPointerException first.
 */
package chart.options;

import java.util.Objects;
import java.util.function.Supplier;

public final class ShortValueSupplier2 implements Supplier {
   /**
    * Kept for the constructor's signature, but no value of kind changes the result.
    */
   public final int kind;
   public final StyleSource source;

   public ShortValueSupplier2(final StyleSource source, final int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      Short zero = 0;
      switch (this.kind) {
         default:
            StyleSource current = this.source;
            Objects.requireNonNull(current);

            return zero;
      }
   }
}

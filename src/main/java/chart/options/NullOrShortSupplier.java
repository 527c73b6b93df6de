/*
 * Supplies a Short 0 for kind 0 and null for any other kind, first throwing NullPointerException
 * if source is null.
 */
package chart.options;

import java.util.Objects;
import java.util.function.Supplier;

public final class NullOrShortSupplier implements Supplier {
   public final int kind;
   public final ShortSource source;

   public NullOrShortSupplier(final ShortSource source, final int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      Short zero = 0;
      switch (this.kind) {
         case 0:
            ShortSource current = this.source;
            Objects.requireNonNull(current);

            return zero;
         default:
            Objects.requireNonNull(this.source);
            // The null is the supplied value itself, so consumers must accept a null result.
            return null;
      }
   }
}

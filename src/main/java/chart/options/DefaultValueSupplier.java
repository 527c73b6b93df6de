/*
 * Supplies a zero whose boxed type depends on kind: an Integer 0 for kind 0 and a Short 0 for any
 * other kind, after a null check on source.
 */
package chart.options;

import java.util.Objects;
import java.util.function.Supplier;

public final class DefaultValueSupplier implements Supplier {
   public final NumberSource source;
   public final int kind;

   public DefaultValueSupplier(final NumberSource source, final int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      Number zero = 0;
      switch (this.kind) {
         case 0:
            NumberSource current = this.source;
            // The source is only null-checked, never read, so it cannot change the result.
            Objects.requireNonNull(current);

            return zero;
         default:
            current = this.source;
            Objects.requireNonNull(current);

            return (short)0;
      }
   }
}

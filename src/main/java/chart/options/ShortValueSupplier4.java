/*
 * Gives a Short 0 for any kind, the switch having only its default case, once requireNonNull has
 * rejected a null PlotSource.
 */
package chart.options;

import java.util.Objects;
import java.util.function.Supplier;

public final class ShortValueSupplier4 implements Supplier {
   /**
    * The result is the same whatever kind holds, since get never branches on it.
    */
   public final int kind;
   public final PlotSource source;

   public ShortValueSupplier4(final PlotSource source, final int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      Short zero = 0;
      switch (this.kind) {
         default:
            PlotSource current = this.source;
            Objects.requireNonNull(current);

            return zero;
      }
   }
}

/*
 * Always yields a Short 0, as the switch holds just a default branch; get first rejects a null
 * PlotSource with NullPointerException.
 */
package chart.options;

import java.util.Objects;
import java.util.function.Supplier;

public final class ShortValueSupplier3 implements Supplier {
   public final PlotSource source;
   /**
    * No value of kind changes the result, because get never branches on it.
    */
   public final int kind;

   public ShortValueSupplier3(final PlotSource source, final int kind) {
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

/*
 * Supplies a default chosen by kind: a Byte 0 for kind 0, and for any other kind the object that
 * SymbolSource.symbolDefaults.create(0) builds.
 */
package chart.options;

import java.util.Objects;
import java.util.function.Supplier;

public final class ByteOrObjectSupplier implements Supplier {
   public final int kind;
   public final SymbolSource source;

   public ByteOrObjectSupplier(final SymbolSource source, final int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0:
            // A null source throws NullPointerException here, although the returned value never
            // reads from it.
            Objects.requireNonNull(this.source);
            return (byte)0;
         default:
            SymbolSource current = this.source;
            Objects.requireNonNull(current);

            return SymbolSource.symbolDefaults.create(0);
      }
   }
}

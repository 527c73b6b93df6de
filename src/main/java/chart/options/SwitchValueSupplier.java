/*
 * One Supplier serves many option and record types, with kind choosing how target is cast and what
 * comes back. Kinds 0 to 10 and 12 only null-check the target and return a fixed default, while 11
 * and 13 upward read a field or call a static accessor. A target of the wrong class fails with
 * ClassCastException.
 */
package chart.options;

import model.BaseOption;

import results.ResultRecord;

import java.util.Objects;
import java.util.function.Supplier;

// Supplies the value selected by kind, read from or defaulted for the target.
public final class SwitchValueSupplier implements Supplier {
   /**
    * Typed as Object because each kind expects a different class, and the cast happens inside get.
    */
   public final Object target;
   public final int kind;

   public SwitchValueSupplier(final Object target, final int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object get() {
      // Boxed zeros shared by every branch that returns a Short or Integer default.
      Short shortZero = 0;
      Integer intZero = 0;
      // Because casts are assigned to this variable, the types named in cases 1, 3, 5 to 10 and 12
      // must be BaseOption subtypes for the code to compile.
      BaseOption option;
      switch (this.kind) {
         case 0:
            // Casting null succeeds, so requireNonNull is what rejects a null target.
            Objects.requireNonNull((SeriesSource)this.target);
            return SeriesSource.seriesDefaults.create(0);
         case 1:
            option = (ShortSource)this.target;
            Objects.requireNonNull(option);
            return shortZero;
         case 2:
            Objects.requireNonNull((ByteSource)this.target);
            return (byte)0;
         case 3:
            option = (IntegerSource)this.target;
            Objects.requireNonNull(option);
            return intZero;
         case 4:
            Objects.requireNonNull((NullSource)this.target);
            return null;
         case 5:
            option = (ChartAxisSource)this.target;
            Objects.requireNonNull(option);
            return shortZero;
         case 6:
            // PlotGrowthOption uses kind 6 for horizontalScale, so that field always serializes as
            // Integer 0.
            option = (PlotGrowthOption)this.target;
            Objects.requireNonNull(option);
            return intZero;
         case 7:
            option = (LabelSource)this.target;
            Objects.requireNonNull(option);
            return shortZero;
         case 8:
            option = (ScaleSource)this.target;
            Objects.requireNonNull(option);
            return intZero;
         case 9:
            option = (TitleSource)this.target;
            Objects.requireNonNull(option);
            return intZero;
         case 10:
            option = (SeriesOptionSource)this.target;
            Objects.requireNonNull(option);
            return shortZero;
         case 11:
            // The record-reading kinds skip the null check, so a null target throws
            // NullPointerException on the field access instead.
            return ((items.CutItem)this.target).payload;
         case 12:
            option = (extra.ExtraOption)this.target;
            Objects.requireNonNull(option);
            return intZero;
         case 13:
            return ((ResultRecord)this.target).result;
         case 14:
            return cuts.CutItem.read((cuts.CutItem)this.target);
         case 15:
            return ((records.ValueRecord)this.target).value;
         case 16:
            return records.ComputedRecord.resolve((records.ComputedRecord)this.target);
         case 17:
            return ((records.CountRecord)this.target).count;
         case 18:
            return ((records.SizeRecord)this.target).size;
         case 19:
            return ((records.LevelRecord)this.target).level;
         case 20:
            return ((records.AmountRecord)this.target).amount;
         case 21:
            return ((records.DataRecord)this.target).data;
         case 22:
            return ((records.ContentRecord)this.target).content;
         case 23:
            // Boxed as Integer; if number has a wider type, the cast drops its fraction or
            // high-order bits.
            return (int)((records.NumberRecord)this.target).number;
         case 24:
            return ((records.ItemRecord)this.target).item;
         case 25:
            return records.DerivedRecord.derive((records.DerivedRecord)this.target);
         case 26:
            return ((records.EntryRecord)this.target).entry;
         // Any kind above 26, or a negative one, lands here and expects a DefaultRecord target.
         default:
            return ((defaults.DefaultRecord)this.target).fallback;
      }
   }
}

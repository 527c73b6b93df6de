/*
 * Defines the NUMBER_FORMAT_INDEX option, serialized as one field "formatIndex" whose value comes
 * from an OptionFieldSupplier bound to this option with kind 10.
 */
package chart.options;

import model.BaseOption;
import model.OptionType;
import model.OptionFieldSupplier;

import app.json.ObjectWriter;

import java.util.Map;
import java.util.function.Supplier;

public final class NumberFormatIndexOption extends BaseOption {
   @Override
   public Enum getKey() {
      return OptionType.NUMBER_FORMAT_INDEX;
   }

   @Override
   public Map<String, Supplier<?>> getFields() {
      // A fresh supplier is made on each call.
      return ObjectWriter.singleField("formatIndex", new OptionFieldSupplier(this, 10));
   }

   @Override
   public OptionType getType() {
      return OptionType.NUMBER_FORMAT_INDEX;
   }
}

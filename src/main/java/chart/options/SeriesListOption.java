/*
 * Defines the SERIES_LIST option, serialized as a single field "seriesNumbers" supplied by a
 * ListValueSupplier bound to this option with kind 6.
 */
package chart.options;

import model.BaseOption;
import model.OptionType;

import app.json.ObjectWriter;

import java.util.Map;
import java.util.function.Supplier;

public final class SeriesListOption extends BaseOption {
   @Override
   public Enum getKey() {
      return OptionType.SERIES_LIST;
   }

   @Override
   public Map<String, Supplier<?>> getFields() {
      // The supplier is created per call.
      return ObjectWriter.singleField("seriesNumbers", new ListValueSupplier(this, 6));
   }

   @Override
   public OptionType getType() {
      return OptionType.SERIES_LIST;
   }
}

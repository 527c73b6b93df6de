/*
 * Defines the CHART_TITLE_FORMAT option, serialized as one field "formats" whose value comes from
 * a FormatFieldSupplier bound to this option with kind 28.
 */
package chart.options;

import model.BaseOption;
import model.OptionType;
import model.FormatFieldSupplier;

import app.json.ObjectWriter;

import java.util.Map;
import java.util.function.Supplier;

public class ChartTitleFormatOption extends BaseOption {
   @Override
   public Enum getKey() {
      return OptionType.CHART_TITLE_FORMAT;
   }

   @Override
   public Map<String, Supplier<?>> getFields() {
      // A new supplier is created on each call.
      return ObjectWriter.singleField("formats", new FormatFieldSupplier(this, 28));
   }

   @Override
   public OptionType getType() {
      return OptionType.CHART_TITLE_FORMAT;
   }
}

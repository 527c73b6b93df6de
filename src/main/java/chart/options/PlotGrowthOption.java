/*
 * Defines the PLOT_GROWTH option with two serialized fields: horizontalScale from
 * SwitchValueSupplier kind 6, which yields Integer 0 for this option, and verticalScale from
 * OptionFieldSupplier kind 12.
 */
package chart.options;

import model.BaseOption;
import model.OptionType;
import model.OptionFieldSupplier;

import app.json.ObjectWriter;

import java.util.Map;
import java.util.function.Supplier;

public final class PlotGrowthOption extends BaseOption {
   @Override
   public Enum getKey() {
      return OptionType.PLOT_GROWTH;
   }

   @Override
   public Map<String, Supplier<?>> getFields() {
      return ObjectWriter.twoFields("horizontalScale", new SwitchValueSupplier(this, 6), "verticalScale", new OptionFieldSupplier(this, 12));
   }

   @Override
   public OptionType getType() {
      return OptionType.PLOT_GROWTH;
   }
}

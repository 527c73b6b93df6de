/*
 * Identifies the BEGIN option, whose key and type are both OptionType.BEGIN.
 */
package chart.options;

import model.BaseOption;
import model.OptionType;

import java.util.Map;
import java.util.function.Supplier;

public final class BeginOption extends BaseOption {
   @Override
   public Enum getKey() {
      return OptionType.BEGIN;
   }

   @Override
   public Map<String, Supplier<?>> getFields() {
      // Returns null rather than an empty map, so callers must check before iterating the fields.
      return null;
   }

   @Override
   public OptionType getType() {
      return OptionType.BEGIN;
   }
}

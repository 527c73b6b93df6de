package app.json;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Tests a map entry's Integer key against the stored int, either exactly or as a bit mask.
 */
public final class IntFlagPredicate implements Predicate {
    public final ObjectWriter.FieldContext caption;
    public final int caption1;

    public IntFlagPredicate(ObjectWriter.FieldContext var1, int var2) {
        caption = var1;
        caption1 = var2;
    }

    @Override
    public final boolean test(final Object s) {
        final ObjectWriter.FieldContext context = caption;
        final int caption1 = this.caption1;
        // In bit mode, key 0 always matches. A value of 6 matches keys 2, 4 and 6 but not 1.
        final int key = (Integer) ((Map.Entry) s).getKey();
        // Either an exact match or all bits of the key set in the value.
        return context.exactMatch ? caption1 == key : (caption1 & key) == key;
    }
}

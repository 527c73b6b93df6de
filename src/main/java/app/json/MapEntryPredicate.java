/*
 * Writes one map entry whose value is produced lazily by a Supplier under its string key, putting
 * a new line and a comma before every entry after the first.
 */
package app.json;

import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

public final class MapEntryPredicate implements Predicate {
    public final JsonWriter writer;

    public MapEntryPredicate(JsonWriter writer) {
        this.writer = writer;
    }

    @Override
    public final boolean test(final Object entryObject) {
        final JsonWriter i = writer;
        final Map.Entry entry = (Map.Entry) entryObject;
        final String key = (String) entry.getKey();
        final Supplier value = (Supplier) entry.getValue();
        final JsonWriter.Context context = i.context;
        final String f;
        // The first entry gets two spaces instead of ", " so its key lines up with later entries.
        if (i.itemCount > 0) {
             f = JsonWriter.lineSeparator + i.indent() + "\t, ";
        } else {
             f = i.indent() + "\t  ";
        }
        context.prefix = f;
        // The nested write counts its own items; restore the outer count afterwards.
        final int savedCount = i.itemCount;
        i.itemCount = 0;
        final boolean written = i.writeEntry(key, value.get());

        i.itemCount = savedCount + (written ? 1 : 0);
        // Clearing the prefix keeps it from leaking into later writes.
        i.context.prefix = null;
        return written;
    }
}

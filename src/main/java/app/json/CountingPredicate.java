/*
 * Writes each tested value as an unkeyed entry through the shared writer, raising its item count
 * only after a successful write.
 */
package app.json;

import java.util.function.Predicate;

public final class CountingPredicate implements Predicate {

    public final JsonWriter writer;

    public CountingPredicate(JsonWriter writer) {
        this.writer = writer;
    }

    @Override
    public final boolean test(final Object value) {
        final JsonWriter writer = this.writer;
        return writer.writeEntry(null, (JsonNode.Value) value) && ++writer.itemCount > 0;
    }
}

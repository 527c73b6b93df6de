/*
 * Sends a keyed value to one of the writer's output routines, chosen by a fixed kind code, with a
 * shared instance per kind. Lists become a bracketed block whose items go through
 * ListItemConsumer, and byte arrays become a quoted Base64 string. Every branch returns true.
 */
package app.json;

import java.util.Base64;
import java.util.List;

public final class ExtendedValueWriterType implements JsonWriter.ValueWriter {
    public static final ExtendedValueWriterType PLAIN = new ExtendedValueWriterType(0);
    public static final ExtendedValueWriterType RAW = new ExtendedValueWriterType(1);
    public static final ExtendedValueWriterType NUMBER = new ExtendedValueWriterType(2);
    public static final ExtendedValueWriterType LIST = new ExtendedValueWriterType(3);
    public static final ExtendedValueWriterType BYTES = new ExtendedValueWriterType(4);
    public static final ExtendedValueWriterType OTHER = new ExtendedValueWriterType(5);

    public final int kind;


    public ExtendedValueWriterType(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean write(final JsonWriter output, final String key, final Object val) {
        // Kinds 0 and 2 both go to writeSimple; kind 5 and any other code fall through to
        // writeExtended.
        switch (kind) {
            case 0:
                output.writeSimple(key, val);
                return true;
            case 1:
                output.writeRaw(key, val);
                return true;
            case 2:
                output.writeSimple(key, val);
                return true;
            case 3:
                output.writeKey(key);
                output.out.println("[");


                {
                    // List items count separately from the enclosing object.
                    final int savedCount = output.itemCount;
                    output.itemCount = 0;
                    ((List) val).forEach(new ListItemConsumer(output));
                    // Restoring the saved count keeps the enclosing object's separator logic
                    // unaffected by how many list items were written.
                    output.itemCount = savedCount;
                }

                output.out.write(output.indent() + "\t]");
                return true;
            case 4:
                output.writeKey(key);
                output.out.write('"');
                // val must be a byte[] here; any other type raises ClassCastException.
                output.out.write(Base64.getEncoder().encodeToString((byte[]) val));
                output.out.write('"');
                return true;
            default:
                output.writeExtended(key, val);
                return true;
        }
    }
}

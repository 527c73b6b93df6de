/*
 * Sends a keyed value to a JsonWriter routine chosen by a fixed kind code. Numbers are printed
 * inline, and integral ones may be followed by a hex comment when the writer's hexComments is set;
 * nested nodes are written one depth level deeper.
 */
package app.json;

public final class ValueWriterType implements JsonWriter.ValueWriter {
    public static final ValueWriterType PLAIN = new ValueWriterType(0);
    public static final ValueWriterType QUOTED = new ValueWriterType(1);
    public static final ValueWriterType NUMBER = new ValueWriterType(2);
    public static final ValueWriterType NESTED = new ValueWriterType(3);
    public static final ValueWriterType OTHER = new ValueWriterType(4);

    public final int kind;

    public ValueWriterType(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean write(JsonWriter output, String key, Object val) {
        switch (kind) {
            case 0:
                output.writePlain(key, val);
                return true;
            case 1:
                output.writeQuoted(key, val);
                return true;
            case 2:
                final Number number = (Number) val;
                output.writeKey(key);
                // Float and Double print in their own format; every other Number prints its long
                // value, which drops any fraction, e.g. from a BigDecimal.
                if (val instanceof Float) {
                    output.out.print(number.floatValue());
                } else if (val instanceof Double) {
                    output.out.print(number.doubleValue());
                } else {
                    final int n;
                    output.out.print(number.longValue());
                    // Number of hex digits for the integral type.
                    if (number instanceof Byte) {
                        n = 2;
                    } else if (number instanceof Short) {
                        n = 4;
                    } else if (number instanceof Integer) {
                        n = 8;
                    } else if (number instanceof Long) {
                        n = 16;
                    } else {
                        // Any other Number type gets -1, which turns off the hex comment.
                        n = -1;
                    }
                    final long longValue = number.longValue();
                    // Values 0 to 9 read the same in hex and are skipped; e.g. an Integer 255 gets
                    // a comment from toHex(255, 8), while 7 gets none.
                    if (output.hexComments && n > 0 && (longValue < 0L || longValue > 9L)) {
                        output.out.write(" /* 0x");
                        output.out.write(JsonWriter.toHex(longValue, n));
                        output.out.write(" */");

                    }
                }
                return true;
            case 3:
                output.writeKey(key);
                // Raising depth before writeNode and lowering it after indents the nested content
                // one level further and leaves later output unchanged.
                output.depth++;
                output.writeNode((JsonNode.Value)val);
                output.depth--;
                return true;
            default:
                output.writeOther(key, val);
                return true;
        }
    }
}

/*
 * Builds JSON text in a StringBuilder; quoted strings escape quotes, backslashes and control
 * characters, and escape characters above 0x7e only when BrowserCompatible is in the feature set.
 */
package app.util;

import java.util.EnumSet;
import java.util.Set;

/** Stands in for the app's renamed copy of fastjson's SerializeWriter (package app.util). */
public class SerializeWriter {
    private final StringBuilder buffer = new StringBuilder();
    public final Set<SerializerFeature> features = EnumSet.noneOf(SerializerFeature.class);

    public boolean isEnabled(SerializerFeature feature) {
        return features.contains(feature);
    }

    public void write(String text) {
        buffer.append(text);
    }

    public void write(char c) {
        buffer.append(c);
    }

    /** A JSON string. */
    public void writeString(String text) {
        buffer.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"':
                    buffer.append("\\\"");
                    break;
                case '\\':
                    buffer.append("\\\\");
                    break;
                case '\n':
                    buffer.append("\\n");
                    break;
                case '\r':
                    buffer.append("\\r");
                    break;
                case '\t':
                    buffer.append("\\t");
                    break;
                default:
                    if (c < 0x20 || (c > 0x7e && isEnabled(SerializerFeature.BrowserCompatible))) {
                        buffer.append(String.format("\\u%04x", (int) c));
                    } else {
                        buffer.append(c);
                    }
            }
        }
        buffer.append('"');
    }

    /** A member name and its ':'; checkSpecial is kept for the callers' sake, names are always escaped. */
    public void writeString(String name, boolean checkSpecial) {
        writeString(name);
        buffer.append(':');
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}

package app.util;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stands in for the app's renamed copy of fastjson's JSONSerializer (package app.util): writes a
 * value as JSON through the serializers its config picks (maps and enumerations by the app's own,
 * other values by Gson).
 */
public class JSONSerializer {
    public final SerializeWriter writer;
    public final Config config = new Config();
    public SerialContext context;
    public Map<Object, SerialContext> references;
    private int indent;

    public JSONSerializer(SerializeWriter writer) {
        this.writer = writer;
    }

    public boolean isEnabled(SerializerFeature feature) {
        return writer.isEnabled(feature);
    }

    /** Enters a value: it becomes the current context and is recorded for references. */
    public void setContext(SerialContext parent, Object object, Object fieldName, int features) {
        context = new SerialContext(parent, object, fieldName, features);
        if (references == null) {
            references = new IdentityHashMap<>();
        }
        references.put(object, context);
    }

    /** Writes a value already written earlier as a reference to where it was written. */
    public void writeReference(Object object) {
        writer.write("{\"$ref\":");
        writer.writeString(references.get(object).path());
        writer.write('}');
    }

    public void incrementIndent() {
        indent++;
    }

    public void decrementIndent() {
        indent--;
    }

    public void writeNewLine() {
        writer.write('\n');
        for (int i = 0; i < indent; i++) {
            writer.write('\t');
        }
    }

    /** A member name given as text. */
    public void writeKey(String key) {
        writer.writeString(key);
    }

    public void write(Object object) throws IOException {
        if (object == null) {
            writer.write("null");
            return;
        }
        config.getObjectWriter(object.getClass()).write(this, object, null, null, 0);
    }

    @Override
    public String toString() {
        return writer.toString();
    }

    /** Picks the serializer of a class. */
    public static class Config {
        private static final Gson GSON = new Gson();
        private static final ObjectSerializer VALUE = new ObjectSerializer() {
            @Override
            public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
                serializer.writer.write(GSON.toJson(object));
            }
        };

        public ObjectSerializer getObjectWriter(Class<?> clazz) {
            if (Map.class.isAssignableFrom(clazz)) {
                return MapSerializer.INSTANCE;
            }
            if (Enumeration.class.isAssignableFrom(clazz)) {
                return EnumerationSerializer.INSTANCE;
            }
            return VALUE;
        }
    }
}

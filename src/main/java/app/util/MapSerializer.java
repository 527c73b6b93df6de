/*
 * Writes a Map as a JSON object. If the serializer's reference table already holds the map, only a
 * reference is written. Otherwise the context is set to the map, entries are written in the map's
 * iteration order, and the parent context is restored in a finally block. With WriteClassName the
 * first member is "@type" with the map's class name. Entries with null values are dropped unless
 * WriteMapNullValue is on. String keys are written as names. Other keys are either turned into
 * their JSON text first or serialized as objects. Indentation goes up before the entries and back
 * down after them.
 */
package app.util;

import app.json.JsonSupport;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;

public class MapSerializer implements ObjectSerializer {
    public static MapSerializer INSTANCE = new MapSerializer();

    @Override
    public void write(JSONSerializer jsonSerializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        Object key;
        ObjectSerializer objectSerializer;
        SerializeWriter out = jsonSerializer.writer;
        if (object == null) {
            out.write("null");
            return;
        }
        Map map = (Map) object;
        if (jsonSerializer.references != null && jsonSerializer.references.containsKey(object)) {
            jsonSerializer.writeReference(object);
            return;
        }
        SerialContext parent = jsonSerializer.context;
        jsonSerializer.setContext(parent, object, fieldName, 0);
        try {
            out.write('{');
            jsonSerializer.incrementIndent();
            // first decides whether a comma is needed. It turns false after "@type" or after the
            // first entry actually written, so a skipped null entry at the start leaves no stray
            // comma.
            boolean first = true;
            if (out.isEnabled(SerializerFeature.WriteClassName)) {
                // reading the field makes sure the class has been initialized
                int classInit = JsonSupport.classInit;
                out.writeString("@type", false);
                out.writeString(object.getClass().getName());
                first = false;
            }
            Iterator iterator = map.entrySet().iterator();
            // prev and serializer cache the writer for the last value class. A run of values of
            // one class, such as all Strings, looks the writer up once. A value of a different
            // class replaces the cache.
            Class<?> prev = null;
            ObjectSerializer serializer = null;
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Object value = entry.getValue();
                key = entry.getKey();
                if (value != null || jsonSerializer.isEnabled(SerializerFeature.WriteMapNullValue)) {
                    if (key instanceof String) {
                        String str = (String) key;
                        if (!first) {
                            out.write(',');
                        }
                        if (out.isEnabled(SerializerFeature.PrettyFormat)) {
                            jsonSerializer.writeNewLine();
                        }
                        out.writeString(str, true);
                    } else {
                        if (!first) {
                            out.write(',');
                        }
                        // With either feature on, the key is turned into its JSON text by
                        // toJsonString and written as a key; for an Integer key 5 that text is 5.
                        // Without them the key object itself is serialized.
                        if (out.isEnabled(SerializerFeature.BrowserCompatible) || out.isEnabled(SerializerFeature.WriteNonStringKeyAsString)) {
                            jsonSerializer.writeKey(JsonSupport.toJsonString(key));
                        } else {
                            jsonSerializer.write(key);
                        }
                        out.write(':');
                    }
                    if (value == null) {
                        out.write("null");
                    } else {
                        Class<?> cls = value.getClass();
                        if (cls == prev) {
                            objectSerializer = serializer;
                        } else {
                            objectSerializer = jsonSerializer.config.getObjectWriter(cls);
                            serializer = objectSerializer;
                            prev = cls;
                        }
                        // Each value is written with its map key as the field name and no declared
                        // type.
                        objectSerializer.write(jsonSerializer, value, key, null, 0);
                    }
                    first = false;
                }
            }
        } finally {
            jsonSerializer.context = parent;
        }
        // This comes after the finally block, so it runs only when every entry was written without
        // an exception.
        jsonSerializer.decrementIndent();
        // map.size() counts every entry, including null-valued ones that were skipped, so a map
        // holding only null values still gets the newline before the closing brace.
        if (out.isEnabled(SerializerFeature.PrettyFormat) && map.size() > 0) {
            jsonSerializer.writeNewLine();
        }
        out.write('}');
    }
}

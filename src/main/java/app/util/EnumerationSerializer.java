/*
 * Writes a java.util.Enumeration as a JSON array and uses up the enumeration while doing so. Each
 * non-null element goes to the writer the config picks for its runtime class. A null enumeration
 * becomes [] when WriteNullListAsEmpty is on, and null otherwise. The serializer's context points
 * at this enumeration while elements are written, and the finally block restores the caller's
 * context.
 */
package app.util;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Enumeration;

public class EnumerationSerializer implements ObjectSerializer {

    public static EnumerationSerializer INSTANCE = new EnumerationSerializer();

    @Override
    public void write(JSONSerializer serializer,
                      Object object,
                      Object fieldName,
                      Type fieldType, int features) throws IOException {
        SerializeWriter out = serializer.writer;

        if (object == null) {
            if (out.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                out.write("[]");
            } else {
                out.write("null");
            }
            return;
        }

        // elementType stays null unless WriteClassName is on and the declared type is
        // parameterized; for Enumeration<String> it becomes String and is passed to every element
        // writer.
        Type elementType = null;
        if (serializer.isEnabled(SerializerFeature.WriteClassName)) {
            if (fieldType instanceof ParameterizedType) {
                ParameterizedType param = (ParameterizedType) fieldType;
                elementType = param.getActualTypeArguments()[0];
            }
        }

        Enumeration list = (Enumeration) object;

        SerialContext context = serializer.context;
        serializer.setContext(context, object, fieldName, 0);
        try {
            out.write('[');
            int i = 0;
            while (list.hasMoreElements()) {
                Object item = list.nextElement();
                // i counts elements read so far, so a comma goes before every element but the
                // first, and i - 1 is the element's index: the third element is written with field
                // name 2.
                i++;

                if (i != 1) {
                    out.write(',');
                }

                if (item == null) {
                    out.write("null");
                } else {
                    Class<?> clazz = item.getClass();
                    ObjectSerializer itemSerializer = serializer.config.getObjectWriter(clazz);
                    itemSerializer.write(serializer, item, i - 1, elementType, 0);
                }
            }
            out.write(']');
        } finally {
            // Runs even if an element writer throws, so the caller's context comes back either
            // way.
            serializer.context = context;
        }
    }
}

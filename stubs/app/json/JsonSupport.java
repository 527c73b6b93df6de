package app.json;

import app.util.JSONSerializer;
import app.util.SerializeWriter;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Stands in for the app's renamed copy of fastjson's JSON class (package app.json). */
public final class JsonSupport {
    /** Read by callers to make sure the class is initialised. */
    public static int classInit;

    private JsonSupport() {
    }

    /** The value as JSON text. */
    public static String toJsonString(Object object) {
        JSONSerializer serializer = new JSONSerializer(new SerializeWriter());
        try {
            serializer.write(object);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return serializer.toString();
    }
}

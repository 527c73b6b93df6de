package util;

import com.google.gson.Gson;

/** JSON reading and writing with Gson's defaults. */
public final class JsonHelper {
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    /** The JSON text as an object of the class; null for null or empty text. */
    public static <T> T parseObject(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}

package parser;

import com.google.gson.Gson;

/** JSON reading and writing with Gson's defaults. */
public class GsonHelper {
    private final Gson gson = new Gson();

    /** The JSON text as an object of the class; null for null or empty text. */
    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}

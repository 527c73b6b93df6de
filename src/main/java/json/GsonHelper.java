package json;

import com.google.gson.Gson;

/**
 * Turns the app's beans into JSON and back (saved log-in data, recognition options).
 */
public class GsonHelper {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** The same as fromJson. */
    public <T> T parseObject(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}

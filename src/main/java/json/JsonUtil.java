package json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /**
     * The member of a JSON object as text: a string as itself, anything else as JSON; null when the
     * text is not an object or has no such member.
     */
    public static String getString(String json, String key) {
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonElement value = ((JsonObject) root).get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            return value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() ? value.getAsString() : value.toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A JSON array as a list of the class; for String, objects and arrays come as their JSON text.
     * An empty list when the text is not an array.
     */
    public static <T> List<T> toList(String json, Class<T> type) {
        List<T> list = new ArrayList<>();
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonArray()) {
                return list;
            }
            for (JsonElement item : (JsonArray) root) {
                if (type == String.class && !(item.isJsonPrimitive() && item.getAsJsonPrimitive().isString())) {
                    list.add(type.cast(item.toString()));
                } else {
                    list.add(GSON.fromJson(item, type));
                }
            }
        } catch (RuntimeException e) {
            // not JSON, or an element that does not convert: an empty list
            list.clear();
        }
        return list;
    }
}

package util.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class JsonUtils {
    private JsonUtils() {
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
}

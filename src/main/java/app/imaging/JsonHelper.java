/*
 * Converts objects to and from JSON through one shared Gson instance. fromJson throws
 * JsonSyntaxException on malformed input.
 */
package app.imaging;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JsonHelper {
    public static Gson gson = new Gson();

    public static String toJson(Object gObject) {
        return gson.toJson(gObject);
    }

    public static <T> T fromJson(String gStr, Class<T> gClassOfT) throws JsonSyntaxException {
        return gson.fromJson(gStr, gClassOfT);
    }
}

/*
 * Builds the pieces of a signed request. The static block fills a set of unreserved characters
 * once. encode looks up each UTF-8 byte in that set. join concatenates parts with a separator, and
 * createResult shapes an error reply.
 */
package app.api;

import java.nio.charset.StandardCharsets;
import java.util.BitSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** URL encoding for request signatures, joining, and error results. */
public final class HttpUtils {
    /** Characters left as they are when encoding: letters, digits and "-._~". */
    public static final BitSet RESERVED_CHARS = new BitSet(256);

    static {
        // The set only ever holds ASCII codes, so every byte from 128 to 255 of a multibyte
        // character is encoded.
        for (int c = 'a'; c <= 'z'; c++) {
            RESERVED_CHARS.set(c);
        }
        for (int c = 'A'; c <= 'Z'; c++) {
            RESERVED_CHARS.set(c);
        }
        for (int c = '0'; c <= '9'; c++) {
            RESERVED_CHARS.set(c);
        }
        RESERVED_CHARS.set('-');
        RESERVED_CHARS.set('.');
        RESERVED_CHARS.set('_');
        RESERVED_CHARS.set('~');
    }

    private HttpUtils() {
    }

    /** Percent-encodes the text's UTF-8 bytes, all but the characters above (and "/" unless encodeSlash). */
    public static String encode(String value, boolean encodeSlash) {
        StringBuilder builder = new StringBuilder();
        // Encoding goes by UTF-8 bytes, not chars: "é" is bytes 0xC3 0xA9 and becomes "%C3%A9",
        // and a space becomes "%20".
        for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
            // Masking with 0xFF turns the signed byte into 0–255, so neither the BitSet index nor
            // the shifts see a negative value.
            int c = b & 0xFF;
            // With encodeSlash false a path keeps its "/" separators; with it true, "/" becomes
            // "%2F".
            if (RESERVED_CHARS.get(c) || (!encodeSlash && c == '/')) {
                builder.append((char) c);
            } else {
                // forDigit gives lowercase hex, so each digit is uppercased: ':' (0x3A) becomes
                // "%3A".
                builder.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 0xF, 16)));
            }
        }
        return builder.toString();
    }

    public static String join(Iterator<String> parts, char separator) {
        StringBuilder builder = new StringBuilder();
        // The separator goes only between parts, never after the last one. An empty iterator gives
        // "", and the iterator is used up.
        while (parts.hasNext()) {
            builder.append(parts.next());
            if (parts.hasNext()) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }

    /** {"error_code": code, "error_msg": message}. */
    public static JSONObject createResult(int code, String message) {
        JSONObject json = new JSONObject();
        // A JSONException is ignored, and the object is returned with whatever entries were set.
        try {
            json.put("error_code", code);
            json.put("error_msg", message);
        } catch (JSONException ignored) {
        }
        return json;
    }
}

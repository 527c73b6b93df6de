package ocr;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/** Encodes parameters as an application/x-www-form-urlencoded body in UTF-8. */
public final class FormEncoder {

    private FormEncoder() {
    }

    /** "k1=v1&k2=v2", keys and values URL-encoded; null values are sent empty. */
    public static String encode(Map params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"));
            builder.append('=');
            Object value = entry.getValue();
            builder.append(value == null ? "" : URLEncoder.encode(String.valueOf(value), "UTF-8"));
        }
        return builder.toString();
    }
}

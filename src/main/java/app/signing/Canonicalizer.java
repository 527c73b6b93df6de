package app.signing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import app.api.HttpUtils;

/** The canonical query and headers that a signed AI-platform request is signed over. */
public final class Canonicalizer {

    private Canonicalizer() {
    }

    /** "k=v" pairs, encoded and sorted, joined by "&"; the authorization parameter is left out. */
    public static String canonicalQuery(Map<String, String> params) {
        ArrayList<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if ("authorization".equalsIgnoreCase(entry.getKey())) {
                continue;
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            pairs.add(HttpUtils.encode(entry.getKey(), true) + "=" + HttpUtils.encode(value, true));
        }
        Collections.sort(pairs);
        return HttpUtils.join(pairs.iterator(), '&');
    }

    /**
     * "name:value" lines for host, content-length, content-type, content-md5 and x-bce-* headers,
     * names lowercased, both encoded, sorted, joined by newlines.
     */
    public static String canonicalHeaders(Map<String, String> headers) {
        ArrayList<String> lines = new ArrayList<>();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String name = entry.getKey().trim().toLowerCase();
            String value = entry.getValue() == null ? "" : entry.getValue().trim();
            if (value.isEmpty()) {
                continue;
            }
            if (name.startsWith("x-bce-") || name.equals("host") || name.equals("content-length")
                    || name.equals("content-type") || name.equals("content-md5")) {
                lines.add(HttpUtils.encode(name, true) + ":" + HttpUtils.encode(value, true));
            }
        }
        Collections.sort(lines);
        Iterator<String> it = lines.iterator();
        return HttpUtils.join(it, '\n');
    }
}

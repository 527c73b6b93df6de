/*
 * Parses one HttpExchange entirely in the constructor: it reads the whole body, takes the host
 * from the URI or else the Host header, drops a trailing port, and lowercases it. Query fields
 * fill params first, then fields from a url-encoded body, so a repeated name keeps the later
 * value. For a multipart body, parts with a filename go to files and other named parts go to
 * params.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One request to the stand-in server: host, path, and the parameters it carries in the query, a
 * url-encoded or multipart form, or a JSON body.
 */
final class Req {
    final HttpExchange exchange;
    final String method;
    final String host;
    final String path;
    final byte[] body;
    final String contentType;
    /** Query and form fields, the later one winning. */
    final Map<String, String> params = new LinkedHashMap<>();
    /** Multipart parts by field name. */
    final Map<String, byte[]> files = new LinkedHashMap<>();

    Req(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        String h = uri.getHost();
        if (h == null) {
            h = exchange.getRequestHeaders().getFirst("Host");
        }
        if (h == null) {
            h = "";
        }
        // "host:port" from the Host header loses its port, so every IP address or name maps alike.
        int colon = h.lastIndexOf(':');
        if (colon > 0 && h.indexOf(']') < colon && h.indexOf(':') == colon) {
            h = h.substring(0, colon);
        }
        host = h.toLowerCase(Locale.ROOT);
        path = uri.getPath() == null ? "/" : uri.getPath();
        body = exchange.getRequestBody().readAllBytes();
        String ct = exchange.getRequestHeaders().getFirst("Content-Type");
        contentType = ct == null ? "" : ct.toLowerCase(Locale.ROOT);
        parseForm(uri.getRawQuery());
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (contentType.startsWith("multipart/")) {
            parseMultipart();
        }
    }

    String param(String name) {
        return params.get(name);
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart() {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = exchange.getRequestHeaders().getFirst("Content-Type").substring(b + 9).split(";")[0].trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            String name = attribute(headers, "name");
            if (name != null) {
                if (attribute(headers, "filename") != null) {
                    files.put(name, data);
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        String lower = headers.toLowerCase(Locale.ROOT);
        int i = lower.indexOf("; " + key + "=\"");
        if (i < 0) {
            i = lower.indexOf(";" + key + "=\"");
            if (i < 0) {
                return null;
            }
            i += 1;
        } else {
            i += 2;
        }
        int start = i + key.length() + 2;
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

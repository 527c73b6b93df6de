/*
 * Turns a HttpRequest into a url-encoded form POST. encode builds the body from params, and
 * execute opens the connection, writes the body and reads the reply through read. The connection
 * is disconnected in finally on every path. Network failures do not throw; they come back as code
 * 500 with an empty body.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Sends a HttpRequest as a url-encoded form POST and waits for the reply. */
public final class HttpExecutor {
    private HttpExecutor() {
    }

    /** The reply; code 500 with an empty body when the server could not be reached. */
    public static HttpResponse execute(HttpRequest request) {
        HttpURLConnection connection = null;
        try {
            // The body is encoded before the connection opens, so an encoding failure ends in the
            // 500 reply with no connection made.
            byte[] form = encode(request.params).getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) request.uri.toURL().openConnection();
            connection.setRequestMethod("POST");
            // Ten seconds to connect and thirty to read, after which the IOException becomes the
            // 500 reply.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form);
            }
            int code = connection.getResponseCode();
            // A code of 400 or more carries its body on the error stream. That stream may be null,
            // and then the body is empty.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new HttpResponse(code, in == null ? "" : read(in));
        } catch (IOException e) {
            e.printStackTrace();
            return new HttpResponse(500, "");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Pairs are joined with & in the map's iteration order. The field q with value a b
            // gives q=a+b, and a null value gives q=.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The bytes are collected before decoding, so a UTF-8 character split across two reads
            // stays whole.
            return out.toString("UTF-8");
        }
    }
}

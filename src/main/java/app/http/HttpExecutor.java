/*
 * Performs one blocking HTTP exchange for an HttpRequest. Query fields are url-encoded onto the
 * address and headers are copied. Any method other than GET writes the form body from buildBody,
 * all in the request's charset. The status and decoded body come back as an HttpResponse. An
 * IOException, including an unknown charset, becomes status 500 with an empty body, while a method
 * number outside HttpMethods' range throws.
 */
package app.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import app.method.HttpMethods;

/** Sends an HttpRequest (query on the address, headers, form body) and waits for the reply. */
public final class HttpExecutor {

    private HttpExecutor() {
    }

    /** The reply; status 500 with an empty body when the server could not be reached. */
    public static HttpResponse execute(HttpRequest request) {
        HttpURLConnection connection = null;
        try {
            StringBuilder address = new StringBuilder(request.url.toString());
            // If the address already has a query, '&' goes before the first field; for example,
            // ...?a=1 plus {b: 2} gives ...?a=1&b=2. A null value becomes an empty one.
            boolean first = request.url.getRawQuery() == null;
            for (Map.Entry<String, String> entry : request.query.entrySet()) {
                address.append(first ? '?' : '&');
                first = false;
                address.append(URLEncoder.encode(entry.getKey(), request.charset)).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), request.charset));
            }
            connection = (HttpURLConnection) new URL(address.toString()).openConnection();
            connection.setRequestMethod(HttpMethods.nameOf(request.method));
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(60000);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                // Host and Content-Length are skipped because the connection sets them itself.
                if (header.getValue() != null && !"Host".equalsIgnoreCase(header.getKey())
                        && !"Content-Length".equalsIgnoreCase(header.getKey())) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (!"GET".equals(HttpMethods.nameOf(request.method))) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(request.buildBody().getBytes(request.charset));
                out.close();
            }
            int code = connection.getResponseCode();
            // For 4xx and 5xx replies getInputStream throws, so the body is read from the error
            // stream instead, which may be null.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new HttpResponse(code, in == null ? "" : read(in, request.charset));
        } catch (IOException e) {
            e.printStackTrace();
            return new HttpResponse(500, "");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, and with a non-empty buffer it never
            // returns 0.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // All bytes are decoded at once, so a multi-byte character split across two reads
            // stays whole.
            return out.toString(charset);
        } finally {
            in.close();
        }
    }
}

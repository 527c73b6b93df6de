/*
 * Holds the parts of a request that HttpExecutor sends. buildBody turns params into the form body,
 * while the executor reads query and headers directly.
 */
package app.http;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import auth.RequestListener;

/** An AI-platform request: method (see HttpMethods), address, query, headers and form fields. */
public class HttpRequest {
    public int method;
    public URI url;
    public final HashMap<String, String> headers = new HashMap<>();
    public final HashMap<String, String> query = new HashMap<>();
    public final HashMap<String, String> params = new HashMap<>();
    /**
     * Used both to url-encode the fields and to turn the body into bytes.
     */
    public String charset = "UTF-8";
    public RequestListener callback;

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    /** The form fields url-encoded in the charset, "k1=v1&k2=v2". */
    public String buildBody() {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // '&' goes before each pair except the first. HashMap order is unspecified, so the
                // pairs may come out in any order. For example, {a: "x y"} gives a=x+y.
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), charset)).append('=');
                builder.append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), charset));
            }
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name is rethrown as an unchecked exception.
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}

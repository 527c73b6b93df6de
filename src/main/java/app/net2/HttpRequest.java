package app.net2;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** One form POST: where it goes, its body and headers, and its timeouts. */
public class HttpRequest {
    public URL url;
    public FormBody body;
    public Map<String, String> headers = new HashMap<>();
    public int connectTimeout = 10000;
    public int readTimeout = 30000;
    /** Set when the request could not be built; it is then reported instead of sent. */
    public Throwable error;
}

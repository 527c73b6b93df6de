package app.net2;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** One form POST for HttpPostTask: where, what, with which headers and time limits. */
public class HttpRequest {
    /** Set when the request could not be built; the task then reports it without sending. */
    public Throwable error;
    public URL url;
    public FormBody body = new FormBody();
    public Map<String, String> headers = new HashMap<>();
    public int connectTimeout = 10000;
    public int readTimeout = 10000;
}

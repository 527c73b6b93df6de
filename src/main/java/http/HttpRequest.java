package http;

import java.net.URI;
import java.util.HashMap;

/** A form POST for HttpExecutor: where to, the form fields, and who waits for it. */
public class HttpRequest {
    public URI uri;
    public final HashMap<String, String> params = new HashMap<>();
    public Object callback;
}

package nettoolbox;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Stands in for the app's renamed copy of Volley's StringRequest (nettoolbox.Request): the real
 * one, whose reply is the body as text.
 */
public class Request extends StringRequest {
    public Request(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}

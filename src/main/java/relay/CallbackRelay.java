package relay;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.functions.Function1;

/**
 * Hands a Volley failure on to a one-argument callback as its message text (mode 1).
 */
public final class CallbackRelay implements Response.ErrorListener {
    public final Function1 callback;
    public final int mode;

    public CallbackRelay(Function1 callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (mode == 1) {
            String message = error.getMessage();
            callback.invoke(message != null ? message : error.toString());
        }
    }
}

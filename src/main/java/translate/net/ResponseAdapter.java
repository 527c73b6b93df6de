package translate.net;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.android.volley.Response;

/**
 * Pairs a two-argument success callback with a one-argument failure callback. Neither is checked
 * for null.
 */
public final class ResponseAdapter implements Response.Listener {
    public final Function2 success;
    public final Function1 failure;

    public ResponseAdapter(Function2 function2, Function1 function1) {
        this.success = function2;
        this.failure = function1;
    }
}

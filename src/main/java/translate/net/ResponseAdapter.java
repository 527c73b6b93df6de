/*
 * Parses a JSON reply to a translation request and routes it to one of two callbacks given at
 * construction. Success receives parallel arrays of source and translated lines, and failure
 * receives a message string.
 */
package translate.net;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;

public final class ResponseAdapter implements Response.Listener {
    public final Function2 success;
    public final Function1 failure;

    public ResponseAdapter(Function2 function2, Function1 function1) {
        this.success = function2;
        this.failure = function1;
    }

    /**
     * A reply with trans_result gives success the source and translated lines; an error reply or
     * one that can't be read gives failure its message.
     */
    @Override
    public void onResponse(Object response) {
        try {
            JSONObject root = new JSONObject(String.valueOf(response));
            JSONArray results = root.optJSONArray("trans_result");
            if (results == null) {
                // Missing fields read as empty, so a reply with neither field gives a single
                // space.
                failure.invoke(root.optString("error_code") + " " + root.optString("error_msg"));
                return;
            }
            String[] src = new String[results.length()];
            String[] dst = new String[results.length()];
            for (int i = 0; i < results.length(); i++) {
                JSONObject item = results.getJSONObject(i);
                src[i] = item.optString("src");
                dst[i] = item.optString("dst");
            }
            // dst[i] and src[i] come from the same result entry, in reply order.
            success.invoke(src, dst);
        } catch (Exception e) {
            // Covers text that can't be parsed and entries that aren't objects; a null message
            // arrives as "null".
            failure.invoke(String.valueOf(e.getMessage()));
        }
    }
}

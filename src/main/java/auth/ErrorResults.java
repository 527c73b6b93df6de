package auth;

import org.json.JSONException;
import org.json.JSONObject;

/** The JSON an AI-platform call answers with when it fails: its error code and message. */
public final class ErrorResults {
    private ErrorResults() {
    }

    public static JSONObject build(int code, String message) {
        JSONObject result = new JSONObject();
        try {
            result.put("error_code", code);
            result.put("error_msg", message);
        } catch (JSONException e) {
            // put with a plain key and value does not fail
        }
        return result;
    }
}

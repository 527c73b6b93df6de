package app.errors;

import org.json.JSONException;
import org.json.JSONObject;

import payment.util.CodeMapper;

/** The SDK's own error results, by code (see CodeMapper.errorJson). */
public final class Errors {

    private Errors() {
    }

    public static JSONObject errorJson(int code) {
        try {
            return CodeMapper.errorJson(code);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}

package app.support;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON reply a recognition call gives when it fails on the device, before anything is sent:
 * an "error_code" and an "error_msg", in the form the server's own errors take.
 */
public final class ErrorJson {
    private static final String[] CODES = {
        "0", "SDK100", "SDK101", "SDK102", "SDK103", "SDK104", "SDK105",
        "SDK106", "SDK107", "SDK108", "SDK109", "SDK110", "SDK111", "SDK112"
    };
    private static final String[] MESSAGES = {
        "Success", "image size error", "image length error", "read image file error",
        "user_info size error", "group_id format error", "group_id size error", "uid format error",
        "uid size error", "connection or read data time out", "unsupported image format",
        "illegal request id found: ", "wait for aysnc result timeout", "download file failed"
    };

    private ErrorJson() {
    }

    /** kind runs from 1 to 14; 4 is "read image file error". */
    public static JSONObject create(int kind) {
        JSONObject json = new JSONObject();
        try {
            json.put("error_code", CODES[kind - 1]);
            json.put("error_msg", MESSAGES[kind - 1]);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}

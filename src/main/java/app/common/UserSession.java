package app.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.net.SignUtil;
import payment.util.ImageStorage;
import toast.ToastUtil;

/**
 * The account server's signed-call helpers and the message toast of the bind-phone screen.
 */
public final class UserSession {

    private UserSession() {
    }

    /** The parameters joined into the string that the signature is made from. */
    public static String joinParams(Map<String, String> params) {
        return SignUtil.buildSignString(params);
    }

    /** The request map: the given parameters plus timestamp, service, nonce and signature. */
    public static Map<String, Object> buildParams(String service, long timestamp, int nonce, String signature,
            Map<String, String> params) {
        return new HashMap<String, Object>(ImageStorage.signParams(service, timestamp, nonce, signature, params));
    }

    public static void showToast(Context context, String message) {
        ToastUtil.showToast(context, message);
    }
}

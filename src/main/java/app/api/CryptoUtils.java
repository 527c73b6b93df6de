package app.api;

import java.nio.charset.StandardCharsets;

import app.util.DigestUtil;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** HMAC-SHA256 as lowercase hex, for signing AI-platform requests. */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    /** HMAC-SHA256 of the data under the key, as lowercase hex. */
    public static String hmac(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return DigestUtil.toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}

/*
 * Builds the form parameters for a translation web service request: the query, source and target
 * languages, an app id, a random salt and an MD5 sign over the app id, query, salt and secret key.
 */
package translate.net;

import payment.util.TextUtil;

import nettoolbox.Request;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.StandardCharsets;

import com.android.volley.Response;

import ui.task.GraphicsTextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class BaiduTranslateRequest extends Request {
    public final String query;
    public final String from;
    public final String to;

    public BaiduTranslateRequest(Response.Listener<String> listener, Response.ErrorListener errorListener,
                                 String query, String from, String to) {
        super(1, "https://fanyi-api.baidu.com/api/trans/vip/translate", listener, errorListener);
        this.query = query;
        this.from = from;
        this.to = to;
    }

    @Override
    public Map<String, String> getParams() {
        // A new salt is drawn on every call and feeds both the salt field and the sign source, so
        // the two match within one returned map.
        String uuid = String.valueOf(new Random().nextInt());
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("q", query);
        hashMap.put("from", from);
        hashMap.put("to", to);
        hashMap.put("appid", "YOUR_BAIDU_APP_ID");
        hashMap.put("salt", uuid);

        VolleyHolder volleyHolder = VolleyHolder.instance;
        String signSource = GraphicsTextUtils.appendThree(TextUtil.newBuilder("YOUR_BAIDU_APP_ID"), query, uuid,
                "YOUR_BAIDU_SECRET_KEY");
        // Lowercase hex MD5 of the sign source, empty when there is nothing to sign
        String sign = "";
        if (!TextUtils.isEmpty(signSource)) {
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                byte[] messageDigest = instance.digest(signSource.getBytes(StandardCharsets.UTF_8));
                String hexString = "";
                for (byte b : messageDigest) {
                    // Masking with 255 turns the signed byte into a value from 0 to 255, so byte
                    // -1 gives "ff" and not a negative number.
                    String hex = Integer.toHexString(b & 255);
                    // Values below 16 give one digit, so a 0 is prepended: 10 gives "0a". This
                    // keeps 32 characters for the 16 bytes.
                    if (hex.length() == 1) {
                        hex = Intrinsics.stringPlus("0", hex);
                    }
                    hexString = Intrinsics.stringPlus(hexString, hex);
                }
                sign = hexString;
            } catch (NoSuchAlgorithmException e) {
                // After this failure the sign stays empty and is still put in the map.
                e.printStackTrace();
            }
        }
        hashMap.put("sign", sign);
        return hashMap;
    }
}

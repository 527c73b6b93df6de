package auth;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks Baidu's OAuth endpoint for an access token with the app's API key and secret key
 * (client_credentials). The token last fetched is kept in token.
 */
public class AccessTokenRequest {
    private static final String TAG = "AccessTokenRequest";
    private static final String TOKEN_URL = "https://aip.baidubce.com/oauth/2.0/token";
    private static final String API_KEY = "YOUR_BAIDU_API_KEY";
    private static final String SECRET_KEY = "YOUR_BAIDU_SECRET_KEY";

    /** The token last fetched, or null before the first. */
    public String token;

    /** Fetches a new access token; answers "" when none could be had. Runs off the main thread. */
    public String fetchToken() {
        HttpURLConnection conn = null;
        try {
            String form = "grant_type=client_credentials"
                    + "&client_id=" + URLEncoder.encode(API_KEY, "UTF-8")
                    + "&client_secret=" + URLEncoder.encode(SECRET_KEY, "UTF-8");
            conn = (HttpURLConnection) new URL(TOKEN_URL).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.getBytes(StandardCharsets.UTF_8));
            out.close();
            InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String reply = "";
            if (in != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                in.close();
                reply = buffer.toString("UTF-8");
            }
            conn.disconnect();
            String accessToken = new JSONObject(reply).optString("access_token", "");
            token = accessToken;
            return accessToken;
        } catch (Exception e) {
            Log.e(TAG, "token request failed", e);
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

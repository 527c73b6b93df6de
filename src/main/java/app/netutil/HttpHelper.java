/*
 * Signs and sends JSON POST requests. md5 hashes a body as hex, signRequest makes a Base64
 * HMAC-SHA1 signature over the method, that hash, the JSON content type, the date and the URL
 * path, and postData sends a finished body with the caller's headers and returns the reply text.
 * The methods share only the fixed key; postData itself neither hashes nor signs, so the caller
 * joins the three steps.
 */
package app.netutil;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Signed JSON requests to the WPS conversion service. */
public class HttpHelper {
    private static final String SECRET_KEY = "YOUR_WPS_SECRET_KEY";

    /** Lower-case hex MD5 of the text (UTF-8). */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0–255, so %02x always gives two
                // digits: byte -1 becomes ff, 10 becomes 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any exception yields empty text instead of throwing, so an empty result means
            // hashing failed.
            return "";
        }
    }

    /**
     * The request signature: Base64 HMAC-SHA1, under the secret key, of method, body MD5, content
     * type, date and the URL's path, one a line.
     */
    public String signRequest(String method, String url, String contentMd5, String date) {
        try {
            // Only the raw path is signed: for host/a/b?x=1 it is /a/b, with host and query
            // dropped and percent escapes kept.
            String path = URI.create(url).getRawPath();
            // The five parts are joined by single newlines in this order; changing the order or
            // the content-type text changes every signature.
            String text = method + "\n" + contentMd5 + "\n" + "application/json" + "\n" + date + "\n" + path;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // NO_WRAP keeps the signature on one line, as a header value needs.
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** POSTs the body with the headers; the reply text, or null when the server could not be reached. */
    public String postData(String url, Map<String, String> headers, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Status 400 and above reads the error stream, so a server's error reply is still
            // returned as text.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                // A reply with no stream gives empty text; null is kept for an IOException.
                return "";
            }
            try (InputStream input = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Null tells the caller the exchange itself failed, unlike an error reply.
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early returns above.
                connection.disconnect();
            }
        }
    }
}

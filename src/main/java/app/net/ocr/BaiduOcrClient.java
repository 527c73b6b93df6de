package app.net.ocr;

import android.util.Base64;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Table recognition with Baidu's form OCR service, which works in two steps: the image is sent and
 * a request id comes back, then the result is asked for with that id until the Excel file is
 * ready. Blocking calls: run them off the main thread.
 */
public final class BaiduOcrClient {
    private static final String TAG = "BaiduOcrClient";
    /** What recognizeTable answers while the service is still working; pass it back to ask again. */
    private static final String NOT_DONE = "tableLoadNoEnd";
    private static final String TOKEN_URL = "https://aip.baidubce.com/oauth/2.0/token";
    private static final String REQUEST_URL = "https://aip.baidubce.com/rest/2.0/solution/v1/form_ocr/request";
    private static final String RESULT_URL = "https://aip.baidubce.com/rest/2.0/solution/v1/form_ocr/get_request_result";
    private static final String API_KEY = "YOUR_BAIDU_OCR_API_KEY";
    private static final String SECRET_KEY = "YOUR_BAIDU_OCR_SECRET_KEY";
    /** Pause before each question about a request that isn't done. */
    private static final long POLL_MILLIS = 2000;

    private static String accessToken;
    private static long expiresAt;
    private static String requestId;

    private BaiduOcrClient() {
    }

    /**
     * Given an image path, sends the image and asks for its result; given "tableLoadNoEnd", asks
     * again about the last image sent. Answers the Excel file's download address, "tableLoadNoEnd"
     * while the service is still working, or "" when the request failed.
     */
    public static synchronized String recognizeTable(String filePath) {
        try {
            String token = token();
            if (!NOT_DONE.equals(filePath)) {
                byte[] image;
                try (InputStream in = new FileInputStream(filePath)) {
                    image = readInputStream(in);
                }
                String body = "image=" + URLEncoder.encode(Base64.encodeToString(image, Base64.NO_WRAP), "UTF-8");
                JSONObject reply = new JSONObject(post(REQUEST_URL + "?access_token=" + token, body));
                JSONArray result = reply.optJSONArray("result");
                if (result == null || result.length() == 0) {
                    Log.e(TAG, "表格识别请求失败：" + reply);
                    requestId = null;
                    return "";
                }
                requestId = result.getJSONObject(0).getString("request_id");
            } else {
                if (requestId == null) {
                    return "";
                }
                Thread.sleep(POLL_MILLIS);
            }
            String body = "request_id=" + URLEncoder.encode(requestId, "UTF-8") + "&result_type=excel";
            JSONObject reply = new JSONObject(post(RESULT_URL + "?access_token=" + token, body));
            JSONObject result = reply.optJSONObject("result");
            if (result == null) {
                Log.e(TAG, "表格识别结果获取失败：" + reply);
                requestId = null;
                return "";
            }
            // ret_code 3: done; 1 and 2: waiting or working.
            if (result.optInt("ret_code") == 3) {
                requestId = null;
                return result.optString("result_data", "");
            }
            return NOT_DONE;
        } catch (Exception e) {
            Log.e(TAG, "表格识别失败", e);
            requestId = null;
            return "";
        }
    }

    /** All bytes of the stream; it is left open. */
    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static String token() throws Exception {
        if (accessToken != null && System.currentTimeMillis() < expiresAt) {
            return accessToken;
        }
        String body = "grant_type=client_credentials&client_id=" + URLEncoder.encode(API_KEY, "UTF-8")
                + "&client_secret=" + URLEncoder.encode(SECRET_KEY, "UTF-8");
        JSONObject reply = new JSONObject(post(TOKEN_URL, body));
        if (!reply.has("access_token")) {
            throw new IOException("no access token: " + reply);
        }
        accessToken = reply.getString("access_token");
        expiresAt = System.currentTimeMillis() + (reply.optLong("expires_in", 0) - 60) * 1000L;
        return accessToken;
    }

    private static String post(String url, String form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.getBytes(StandardCharsets.UTF_8));
            out.close();
            in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return in == null ? "" : new String(readInputStream(in), StandardCharsets.UTF_8);
        } finally {
            if (in != null) {
                in.close();
            }
            conn.disconnect();
        }
    }
}

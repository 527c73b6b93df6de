package app.util.sink;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.net2.ApiClient;
import app.net2.ApiErrors;
import app.net2.JsonResponseParser;
import app.net2.ResponseParser;
import app.ocr.request.CardResult;
import app.ocr.request.EmptyOptions;
import app.ocr.request.IdCardRequest;
import app.ocr.request.OcrRequest;
import app.ocr.request.TextItem;
import app.ocr.request.TimedRecord;

/**
 * Client of Baidu's OCR REST service. It gets an OAuth access token with the app's API key and
 * secret key (client_credentials), keeps it until it expires, and sends each image as a form POST
 * to the endpoint asked for. Replies are parsed on a background thread; the result or the error
 * reaches the ValueSink on the main thread.
 */
public class OcrClient {
    private static final String TAG = "OcrClient";
    private static final String TOKEN_URL = "https://aip.baidubce.com/oauth/2.0/token";
    private static final String API_KEY = "YOUR_BAIDU_OCR_API_KEY";
    private static final String SECRET_KEY = "YOUR_BAIDU_OCR_SECRET_KEY";
    private static final String BANK_CARD_URL = "https://aip.baidubce.com/rest/2.0/ocr/v1/bankcard?";
    private static final String ID_CARD_URL = "https://aip.baidubce.com/rest/2.0/ocr/v1/idcard?";

    private static OcrClient instance;

    /** 1: token from the licence file, 2: from the licence string, 3: from the API key and secret key. */
    public int authType = 3;
    public Context context;
    /** The licence string (Base64) for authType 2; unused with keys. */
    public String license;

    private String accessToken;
    private long expiresAt;

    public static synchronized OcrClient getInstance(Context context) {
        if (instance == null) {
            instance = new OcrClient();
        }
        if (context != null && instance.context == null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public static OcrClient with(Context context) {
        return getInstance(context);
    }

    /** Gets an access token (a cached one while it is valid) and hands it to listener. */
    public void recognize(final ValueSink<TimedRecord> listener, Context context) {
        if (context != null && this.context == null) {
            this.context = context.getApplicationContext();
        }
        final ApiClient client = ApiClient.getInstance();
        client.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    fetchToken();
                    final TimedRecord record = new TimedRecord();
                    synchronized (OcrClient.this) {
                        record.key = "access_token";
                        record.value = accessToken;
                        record.timestamp = expiresAt;
                    }
                    client.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.accept(record);
                        }
                    });
                } catch (final ApiErrors.ApiException e) {
                    client.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.subscribe(e);
                        }
                    });
                }
            }
        });
    }

    /** Bank card recognition; the result is a RecognitionOptions. */
    public void recognize(OcrRequest request, ValueSink listener) {
        request(BANK_CARD_URL, request, new JsonResponseParser(0), listener);
    }

    /** Bank card recognition, as recognize(request, listener). */
    public void submit(OcrRequest request, ValueSink listener) {
        request(BANK_CARD_URL, request, new JsonResponseParser(0), listener);
    }

    /** Any recognition endpoint; the result is an EmptyOptions holding the reply. */
    public void recognize(OcrRequest request, ValueSink listener, String url) {
        request(url, request, new ReplyParser(), listener);
    }

    /** Any recognition endpoint; the result is an EmptyOptions holding the reply. */
    public void upload(OcrRequest request, ValueSink listener, String url) {
        request(url, request, new ReplyParser(), listener);
    }

    /** A text recognition endpoint; the result is an ItemList of the recognised lines. */
    public void post(OcrRequest request, ValueSink listener, String url) {
        request(url, request, new JsonResponseParser(1), listener);
    }

    /** A text recognition endpoint, as post. */
    public void send(OcrRequest request, ValueSink listener, String url) {
        request(url, request, new JsonResponseParser(1), listener);
    }

    /** ID card recognition; the result is a CardResult for the side asked for. */
    public void recognizeIdCard(IdCardRequest request, ValueSink<CardResult> listener) {
        request(ID_CARD_URL, request, new IdCardParser(request.idCardSide), listener);
    }

    private void request(final String url, final OcrRequest request, final ResponseParser parser, final ValueSink listener) {
        final ApiClient client = ApiClient.getInstance();
        client.execute(new Runnable() {
            @Override
            public void run() {
                final String token;
                try {
                    token = fetchToken();
                } catch (final ApiErrors.ApiException e) {
                    client.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.subscribe(e);
                        }
                    });
                    return;
                }
                String sep = url.endsWith("?") || url.endsWith("&") ? "" : (url.contains("?") ? "&" : "?");
                client.post(url + sep + "access_token=" + token, request, parser, listener);
            }
        });
    }

    /** The cached token while it is valid, else a new one from the OAuth endpoint. */
    private synchronized String fetchToken() {
        if (accessToken != null && System.currentTimeMillis() < expiresAt) {
            return accessToken;
        }
        String reply;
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
            reply = in == null ? "" : read(in);
        } catch (Exception e) {
            Log.e(TAG, "token request failed", e);
            throw new ApiErrors.ApiException(283504, "Network error", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        try {
            JSONObject json = new JSONObject(reply);
            if (!json.has("access_token")) {
                throw new ApiErrors.ApiException(110, "Access token could not be had: "
                        + json.optString("error_description", json.optString("error", reply)));
            }
            accessToken = json.getString("access_token");
            // Renewed a minute before the service lets it lapse.
            expiresAt = System.currentTimeMillis() + (json.optLong("expires_in", 0) - 60) * 1000L;
            return accessToken;
        } catch (JSONException e) {
            throw new ApiErrors.ApiException(283505, "Server illegal response " + reply, e);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }

    /** An error reply as the exception the listeners get. */
    static void checkError(JSONObject root) {
        if (root.has("error_code")) {
            throw new ApiErrors.ApiException(root.optInt("error_code"), root.optString("error_msg"));
        }
    }

    /** Any reply: kept whole as the result's text. */
    static final class ReplyParser implements ResponseParser {
        @Override
        public Object parse(String json) {
            try {
                checkError(new JSONObject(json));
            } catch (JSONException e) {
                throw new ApiErrors.ApiException(283505, "Server illegal response " + json, e);
            }
            EmptyOptions result = new EmptyOptions();
            result.raw = json;
            result.text = json;
            return result;
        }
    }

    /** An ID card reply: the fields of the side that was sent. */
    static final class IdCardParser implements ResponseParser {
        private final String side;

        IdCardParser(String side) {
            this.side = side;
        }

        @Override
        public Object parse(String json) {
            try {
                JSONObject root = new JSONObject(json);
                checkError(root);
                CardResult result = new CardResult();
                result.raw = json;
                result.text = json;
                result.side = side;
                JSONObject words = root.optJSONObject("words_result");
                if (words != null) {
                    result.name = word(words, "姓名");
                    result.gender = word(words, "性别");
                    result.nativePlace = word(words, "民族");
                    result.birthday = word(words, "出生");
                    result.address = word(words, "住址");
                    result.idNumber = word(words, "公民身份号码");
                    result.signDate = word(words, "签发日期");
                    result.expiryDate = word(words, "失效日期");
                    result.issuingAuthority = word(words, "签发机关");
                }
                return result;
            } catch (JSONException e) {
                throw new ApiErrors.ApiException(283505, "Server illegal response " + json, e);
            }
        }

        private static TextItem word(JSONObject words, String key) {
            JSONObject item = words.optJSONObject(key);
            if (item == null) {
                return null;
            }
            TextItem word = new TextItem();
            word.text = item.optString("words");
            return word;
        }
    }
}

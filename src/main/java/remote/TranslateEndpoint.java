/*
 * Sends one text to Baidu's translation service as a form-encoded POST and emits the raw JSON
 * reply through an RxJava Observable. Nothing is sent until someone subscribes, and each
 * subscription runs a new request on the subscribing thread, so the caller picks the scheduler.
 * Any failure ends the stream with an error instead of a value.
 */
package remote;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;

/**
 * Baidu's general text translation service (appid, salt and an MD5 sign over appid + text + salt +
 * key, as the caller makes them). The source emits the service's JSON reply once the request is
 * subscribed to.
 */
public class TranslateEndpoint {
    private static final String URL_TRANSLATE = "https://fanyi-api.baidu.com/api/trans/vip/translate";

    public Observable<String> translateLang(final String text, final String from, final String to,
                                                final String appId, final String nonce, final String sign) {
        return Observable.create(emitter -> {
            // Every field, sign included, is URL-encoded in UTF-8, so characters such as & or + in
            // the text cannot break the form.
            String form = "q=" + URLEncoder.encode(text, "UTF-8")
                    + "&from=" + URLEncoder.encode(from, "UTF-8")
                    + "&to=" + URLEncoder.encode(to, "UTF-8")
                    + "&appid=" + URLEncoder.encode(appId, "UTF-8")
                    + "&salt=" + URLEncoder.encode(nonce, "UTF-8")
                    + "&sign=" + URLEncoder.encode(sign, "UTF-8");
            HttpURLConnection conn = (HttpURLConnection) new URL(URL_TRANSLATE).openConnection();
            try {
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(20000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(form.getBytes(StandardCharsets.UTF_8));
                out.close();
                // A status of 400 or more becomes an IOException, which ends the Observable
                // through onError rather than onNext.
                if (conn.getResponseCode() >= 400) {
                    throw new java.io.IOException("HTTP " + conn.getResponseCode());
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                // Reads in 4 KB blocks until the end of the stream. The bytes are decoded only
                // once all have been read, so a multi-byte character split across two blocks stays
                // whole.
                while ((n = in.read(b)) != -1) {
                    buf.write(b, 0, n);
                }
                in.close();
                String reply = buf.toString("UTF-8");
                Log.i("LogUtils:", "翻译结果：" + reply);
                emitter.onNext(reply);
                emitter.onComplete();
            } finally {
                conn.disconnect();
            }
        });
    }
}

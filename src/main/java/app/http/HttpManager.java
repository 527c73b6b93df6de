/*
 * Provides a lazily created shared OkHttp client for simple GET requests whose results arrive
 * through ResultCallback. request builds the request and calls onStart synchronously on the
 * caller's thread. It then enqueues the call with an HttpCallback, which later delivers onSuccess,
 * onError or onFailure on the main thread through handler.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.concurrent.TimeUnit;

public class HttpManager {

    public Handler handler;

    public OkHttpClient client;

    /**
     * volatile lets the double-checked locking in getInstance hand every thread a fully
     * constructed object.
     */
    public static volatile HttpManager instance;

    public HttpManager() {
        // This client gets its own connection pool and timeouts, separate from the client
        // ApiClient builds.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        client = builder.build();

        handler = new Handler(Looper.getMainLooper());
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    static {
        MediaType.get("application/json; charset=utf-8");
    }

    public void request(String url, final ResultCallback callback) {
        Request.Builder builder = new Request.Builder();
        // An invalid URL string makes url throw here, before onStart is ever called.
        builder.url(url);
        builder.get();

        final Request request = builder.build();

        callback.onStart(request);

        Call call = client.newCall(request);
        call.enqueue(new HttpCallback(this, callback, request));
    }

    public interface ResultCallback {
        void onSuccess(Response response);

        void onError(Response response);

        void onFailure(Request request, Exception e);

        void onStart(Request request);
    }

}

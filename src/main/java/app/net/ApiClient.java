/*
 * Wraps one shared OkHttpClient for asynchronous URL fetches whose outcome is reported through
 * ResultCallback. getInstance creates the client lazily with double-checked locking on the
 * volatile mInstance. post builds a request, reports it via onRequest, then enqueues it with a
 * NetworkCallback that receives this client, the callback and the request.
 */
package app.net;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class ApiClient {
    public static volatile ApiClient mInstance;
    public OkHttpClient mOkHttpClient;
    public Handler mHandler;

    // JSON 媒体类型（结果未使用）
    static {
        MediaType.get("application/json; charset=utf-8");
    }

    public ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        //超时设置
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static ApiClient getInstance() {
        if (mInstance == null) {
            synchronized (ApiClient.class) {
                if (mInstance == null) {
                    mInstance = new ApiClient();
                }
            }
        }
        return mInstance;
    }

    public void post(String url, final ResultCallback callback) {
        final Request.Builder builder = new Request.Builder();
        //设置请求地址
        builder.url(url);
        // The request uses GET and carries no body.
        builder.get();
        final Request request = builder.build();
        // onRequest runs on the calling thread before the call is enqueued.
        callback.onRequest(request);
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new NetworkCallback(this, callback, request));
    }

    //自定义的回调类
    public interface ResultCallback {
        void onFailure(Request call, Exception e);

        void onRequest(Request call);

        void onError(Response response);

        void onSuccess(Response response);
    }
}

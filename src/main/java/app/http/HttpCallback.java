/*
 * Adapts OkHttp's asynchronous callback to HttpManager.ResultCallback by posting every outcome to
 * the manager's main-looper Handler, so the caller's methods run on the UI thread rather than on
 * OkHttp's worker thread.
 */
package app.http;

import android.os.Handler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class HttpCallback implements Callback {

    public final HttpManager manager;
    public final Request request;
    public final HttpManager.ResultCallback callback;

    public HttpCallback(HttpManager manager, HttpManager.ResultCallback callback, Request request) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Handler handler = manager.handler;
        handler.post(() -> {
            callback.onFailure(request, e);
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // isSuccessful covers codes 200 to 299; a 404, for example, goes to onError. The body is
        // neither read nor closed here, so the callback owns the open Response.
        if (response.isSuccessful()) {
            manager.handler.post(() -> {
                callback.onSuccess(response);
            });
        } else {
            manager.handler.post(() -> {
                callback.onError(response);
            });
        }
    }
}

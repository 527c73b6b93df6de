/*
 * Receives OkHttp results on a background thread and reposts each one to config.mHandler, so the
 * listener runs wherever that handler runs. I/O failures reach onFailure along with the request,
 * 2xx responses reach onSuccess, and every other status reaches onError.
 */
package app.net;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

/**
 * Bridges OkHttp's background callbacks to listener methods run through config.mHandler.
 */
public class NetworkCallback implements Callback {
    public final ApiClient.ResultCallback listener;
    public final Request request;
    public final ApiClient config;

    @Override
    public void onFailure(Call call, IOException e) {
        config.mHandler.post(() -> listener.onFailure(request, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The response is passed on unread and unclosed, so consuming and closing its body is left
        // to the listener.
        if (response.isSuccessful())
            config.mHandler.post(() -> listener.onSuccess(response));
        else
            config.mHandler.post(() -> listener.onError(response));
    }


    public NetworkCallback(ApiClient config, ApiClient.ResultCallback listener, Request request) {
        this.config = config;
        this.listener = listener;
        this.request = request;
    }
}

package app.http;

import android.os.Handler;

import il1III1iII.IlI1l1i1II;
import il1III1iII.l1lIillll1_2;
import il1III1iII.l1li1l1ill_2;
import il1III1iII.lilIl1Il11;

import java.io.IOException;

/**
 * Hands each outcome to ResultCallback through the manager's handler, so callbacks run on that
 * handler's thread, not the network one.
 */
public class HttpCallback implements l1li1l1ill_2 {

    public final HttpManager manager;
    public final lilIl1Il11 request;
    public final HttpManager.ResultCallback callback;

    public HttpCallback(HttpManager manager, HttpManager.ResultCallback callback, lilIl1Il11 request) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onFailure(l1lIillll1_2 call, IOException e) {
        Handler handler = manager.handler;
        // The request stored at construction is passed back, not the call.
        handler.post(() -> {
            callback.onFailure(request, e);
        });
    }

    @Override
    public void onResponse(l1lIillll1_2 call, IlI1l1i1II response) throws IOException {
        // Every response reaches onSuccess or onError. onFailure is reached only through the
        // IOException path.
        if (response.IIil111llI()) {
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

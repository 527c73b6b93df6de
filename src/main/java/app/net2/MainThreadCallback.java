/*
 * Bridges worker-thread HTTP results to a ValueSink on the client's handler thread. Parsing runs
 * on the calling thread, and only delivery is posted: a parsed object goes to accept, a parser
 * ApiException goes to subscribe, and a transport failure becomes a 283504 error through
 * ApiClient.postError.
 */
package app.net2;

import app.util.sink.ValueSink;

/** 将回调对象桥接到主线程中, 并将response转换为相应的目标对象 */
public class MainThreadCallback implements ResponseCallback {
    public final ApiClient client;
    public final ValueSink listener;
    public final ResponseParser parser;

    public MainThreadCallback(ApiClient client, ValueSink listener, ResponseParser parser) {
        this.client = client;
        this.listener = listener;
        this.parser = parser;
    }

    @Override
    public void onResponse(final String response) {
        // Only ApiException is caught here; other runtime exceptions from parse propagate back to
        // the caller.
        try {
            final Object result = parser.parse(response);
            client.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.accept(result);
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

    @Override
    public void onFailure(final Throwable t) {
        client.handler.post(new Runnable() {
            @Override
            public void run() {
                ApiClient.postError(listener, 283504, "Network error", t);
            }
        });
    }
}

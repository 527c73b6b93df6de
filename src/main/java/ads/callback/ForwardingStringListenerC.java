/*
 * Relays a StringHandler result to the ResultHolder's current listener, looked up on every call
 * rather than captured when this object is built.
 */
package ads.callback;

import app.discern.handler.StringHandler;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardingStringListenerC implements StringHandler {
    public final ResultHolder outer;

    public ForwardingStringListenerC(ResultHolder outer) {
        this.outer = outer;
    }

    @Override
    public final void onResult(String it) {
        ResultHolder.Listener listener = this.outer.listener;
        // A missing listener drops the result; a null result with a listener set fails the
        // not-null check before delivery.
        if (listener != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            listener.onResult(it);
        }
    }
}

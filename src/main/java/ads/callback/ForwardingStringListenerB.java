/*
 * Forwards a StringHandler result to whatever listener the ResultHolder holds when the result
 * arrives, and does nothing while no listener is set.
 */
package ads.callback;

import app.discern.handler.StringHandler;

import kotlin.jvm.internal.Intrinsics;

/**
 * 将结果转发给 ResultHolder 的监听器
 */
public final class ForwardingStringListenerB implements StringHandler {
    public final ResultHolder outer;

    public ForwardingStringListenerB(ResultHolder outer) {
        this.outer = outer;
    }

    @Override
    public final void onResult(String it) {
        ResultHolder.Listener listener = this.outer.listener;
        // The null check on the result string runs only after a listener is found, so a null
        // result with no listener passes silently.
        if (listener != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            listener.onResult(it);
        }
    }
}

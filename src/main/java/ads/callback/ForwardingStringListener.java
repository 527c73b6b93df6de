/*
 * Passes each StringHandler result to the listener on the given ResultHolder, reading that
 * listener at call time so one set or cleared later takes effect.
 */
package ads.callback;

import app.discern.handler.StringHandler;

import kotlin.jvm.internal.Intrinsics;

/**
 * 将结果转发给 ResultHolder 的监听器
 */
public final class ForwardingStringListener implements StringHandler{
    public final ResultHolder outer;

    public ForwardingStringListener(ResultHolder outer){
        this.outer = outer;
    }

    @Override
    public final void onResult(String appId) {
        ResultHolder.Listener cb = this.outer.listener;
        // With no listener the result is dropped, and the not-null check on appId runs only when
        // there is someone to deliver it to.
        if (cb != null) {
            Intrinsics.checkNotNullExpressionValue(appId, "it");
            cb.onResult(appId);
        }
    }

}

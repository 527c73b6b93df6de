/*
 * Wraps a Callback2 as an arity-zero Kotlin lambda that calls it and then returns Unit, so it fits
 * where a no-argument function is expected.
 */
package app.dialog;

import kotlin.jvm.internal.Lambda;

import callbacks.Callback2;

import kotlin.Unit;

public final class CallbackAction extends Lambda implements Callback2 {
    public final Callback2<Unit> callback;

    public CallbackAction(Callback2<Unit> callback2) {
        super(0);
        this.callback = callback2;
    }

@Override
    public Object invoke() {
        callback.invoke();
        return Unit.INSTANCE;
    }
}

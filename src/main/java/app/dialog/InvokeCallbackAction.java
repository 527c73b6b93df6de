/*
 * Wraps a Callback2 as an arity-zero Kotlin lambda that calls it and returns Unit;
 * PermissionResultListener passes it to a dialog as the reject action.
 */
package app.dialog;

import kotlin.jvm.internal.Lambda;

import callbacks.Callback2;

import kotlin.Unit;

public final class InvokeCallbackAction extends Lambda implements Callback2 {
    public final Callback2<Unit> callback;

    public InvokeCallbackAction(Callback2<Unit> callback2) {
        super(0);
        this.callback = callback2;
    }

@Override
    public Object invoke() {
        callback.invoke();
        return Unit.INSTANCE;
    }
}

/*
 * An arity-zero lambda that does nothing and returns Unit; the shared INSTANCE serves everywhere a
 * no-op callback is needed.
 */
package app.dialog;

import kotlin.jvm.internal.Lambda;

import callbacks.Callback2;

import kotlin.Unit;

public final class EmptyAction extends Lambda implements Callback2 {
    public static final EmptyAction INSTANCE = new EmptyAction();
    public EmptyAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

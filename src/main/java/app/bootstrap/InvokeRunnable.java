package app.bootstrap;

import kotlin.jvm.functions.Function0;

/**
 * Runs a no-argument callback, e.g. on the UI thread once a payment screen has returned.
 */
public final class InvokeRunnable implements Runnable {
    public final Function0<?> callback;
    public final int kind;

    public InvokeRunnable(Function0<?> callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.invoke();
    }
}

package app.callback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps a Boolean-returning function so it can go where a raw Function0 is expected. The call and
 * its result are passed through unchanged.
 */
public final class BooleanInvokeTask extends Lambda implements Function0 {
    public final Function0<Boolean> function;

    public BooleanInvokeTask(Function0<Boolean> function) {
        super(0);
        this.function = function;
    }

    @Override
    public Object invoke() {
        return function.invoke();
    }
}

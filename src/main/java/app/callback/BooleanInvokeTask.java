package app.callback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps a Boolean-returning function. The call and its result are passed through unchanged.
 */
public final class BooleanInvokeTask extends Lambda<Boolean> implements Function0<Boolean> {
    public final Function0<Boolean> function;

    public BooleanInvokeTask(Function0<Boolean> function) {
        super(0);
        this.function = function;
    }

    @Override
    public Boolean invoke() {
        return function.invoke();
    }
}

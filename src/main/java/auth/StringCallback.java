/*
 * Adapts a String callback into a one-argument Kotlin function. invoke rejects a null argument,
 * passes the value on unchanged and returns Unit.
 */
package auth;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class StringCallback extends Lambda<Unit> implements Function1<String, Unit> {

    public final Function1<String, Unit> callback;

    @Override
    public Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        callback.invoke(it);
        return Unit.INSTANCE;
    }

    public StringCallback(Function1<? super String, Unit> function1) {
        super(1);
        this.callback = (Function1<String, Unit>) function1;
    }
}

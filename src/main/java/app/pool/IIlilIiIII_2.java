package app.pool;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/** kotlinx.coroutines' resumeCancellableWith under the name the code uses. */
public final class IIlilIiIII_2 {
    private IIlilIiIII_2() {
    }

    public static <T> void l1lIillll1(Continuation<? super T> continuation, Object result,
                                      Function1<? super Throwable, Unit> onCancellation) {
        DispatchedContinuationKt.resumeCancellableWith(continuation, result, onCancellation);
    }
}

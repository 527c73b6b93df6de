/*
 * A Kotlin suspend lambda that shows a toast with a fixed message over the table activity. invoke
 * builds a fresh instance bound to the given continuation and runs invokeSuspend directly.
 * invokeSuspend throws any failure carried in the result and otherwise shows the toast and
 * completes without suspending.
 */
package app.discern.ui;

import com.valrobex.androidscanner.discern.activity.TableDiscernActivity;

import toast.ToastUtil;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.valrobex.androidscanner.discern.activity.TableDiscernActivity$toastError$2", f = "TableDiscernActivity.kt", l = {}, m = "invokeSuspend")
public final class TableToastErrorCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TableDiscernActivity activity;
    public final String message;

    public TableToastErrorCoroutine(TableDiscernActivity activity, String message, Continuation<? super TableToastErrorCoroutine> completion) {
        // Arity 2 matches Function2's scope and continuation parameters.
        super(2, (Continuation) completion);
        this.activity = activity;
        this.message = message;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        // If the result carries a failure, it is thrown here and no toast is shown.
        ResultKt.throwOnFailure($result);
        ToastUtil.showToast(this.activity, this.message);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The incoming value (the scope) is unused; each launch gets a new instance carrying the
        // same activity and message.
        return (Continuation<Unit>) (Continuation) new TableToastErrorCoroutine(this.activity, this.message, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        // Unit is passed as the first result, so throwOnFailure finds no failure on this call.
        return ((TableToastErrorCoroutine) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}

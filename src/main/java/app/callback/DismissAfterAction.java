/*
 * Runs an optional follow-up callback and then dismisses the activity's progress dialog, as a
 * no-argument function returning Unit.
 */
package app.callback;

import com.cx.tool.activity.MBaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAfterAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> callback;
    public final MBaseActivity activity;

    public DismissAfterAction(Function0<Unit> callback, MBaseActivity mBaseActivity) {
        super(0);
        this.callback = callback;
        this.activity = mBaseActivity;
    }

    @Override // Function0
    public final Unit invoke() {
        // The callback runs first, so the dialog stays visible until it returns; a null callback
        // skips straight to the dismissal.
        Function0<Unit> callback2 = this.callback;
        if (callback2 != null) {
            callback2.invoke();
        }
        this.activity.getProgressDialog().dismiss();
        return Unit.INSTANCE;
    }
}

/*
 * Shows the given activity's progress dialog when invoked and returns Unit, so code that takes a
 * no-argument Kotlin function can trigger it; the activity is fixed at construction.
 */
package app.callback;

import com.cx.tool.activity.MBaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissMBaseDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public final MBaseActivity activity;

    @Override
    public Unit invoke() {
        this.activity.getProgressDialog().show();
        return Unit.INSTANCE;
    }

    public DismissMBaseDialogAction(MBaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}

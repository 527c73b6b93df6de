/*
 * One-argument function that finishes the stored activity when invoked with a dialog; the dialog
 * itself is not touched.
 */
package app.callback;

import android.content.DialogInterface;

import com.cx.tool.activity.MBaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import util.AppUtils;

public final class FinishOnDialogAction extends Lambda implements Function1 {
    public final MBaseActivity activity;

    public FinishOnDialogAction(MBaseActivity mBaseActivity) {
        super(1);
        this.activity = mBaseActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The argument is cast to DialogInterface, so passing any other type throws
        // ClassCastException before the activity finishes.
        AppUtils.checkNotNullParameter((DialogInterface) obj, "it");
        this.activity.finish();
        return Unit.INSTANCE;
    }
}

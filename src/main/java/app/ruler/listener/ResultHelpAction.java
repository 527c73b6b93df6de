/*
 * Provides a zero-argument Kotlin callback for the ranging result screen that shows a new
 * RangingHelpDialog each time it is invoked.
 */
package app.ruler.listener;

import com.ixravo.module_ruler.ui.activity.RangingResultActivity;
import com.ixravo.module_ruler.ui.dialog.RangingHelpDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 结果帮助操作。
 */
public final class ResultHelpAction extends Lambda<Unit> implements Function0<Unit> {

    public final RangingResultActivity activity;

    /**
     * super(0) declares an arity of zero, matching Function0.
     */
    public ResultHelpAction(RangingResultActivity rangingResultActivity) {super(0); activity = rangingResultActivity; }

    @Override
    public Unit invoke() {
        new RangingHelpDialog(activity).show();
        return Unit.INSTANCE;
    }
}

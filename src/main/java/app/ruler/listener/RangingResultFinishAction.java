/*
 * No-argument callback that finishes RangingResultActivity and returns Unit, so code that takes a
 * Kotlin Function0 can close the activity.
 */
package app.ruler.listener;

import com.ixravo.module_ruler.ui.activity.RangingResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RangingResultFinishAction extends Lambda<Unit> implements Function0<Unit> {
    public final RangingResultActivity activity;

    public RangingResultFinishAction(RangingResultActivity rangingResultActivity) {
        super(0);
        this.activity = rangingResultActivity;
    }

    @Override
    public Unit invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}

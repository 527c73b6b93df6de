/*
 * Zero-argument callback that runs EnhanceResultActivity.saveResult on the held activity and
 * returns Unit, so the caller receives no success flag.
 */
package app.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.cx.tool.activity.EnhanceResultActivity;

public final class EnhanceResultTask extends Lambda implements Function0 {
    public final EnhanceResultActivity activity;

    public EnhanceResultTask(EnhanceResultActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        EnhanceResultActivity.saveResult(this.activity);
        return Unit.INSTANCE;
    }
}

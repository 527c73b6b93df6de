/*
 * Zero-argument callback that runs EnhanceResultActivity.refreshResult on the activity captured at
 * construction and returns Unit, so it can be passed wherever a Function0 is expected.
 */
package app.callback;

import com.cx.tool.activity.EnhanceResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnhanceResultSaveTask extends Lambda implements Function0 {

    public final EnhanceResultActivity activity;

    public EnhanceResultSaveTask(EnhanceResultActivity enhanceResultActivity) {
        super(0);
        this.activity = enhanceResultActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        EnhanceResultActivity.refreshResult(this.activity);
        return Unit.INSTANCE;
    }
}

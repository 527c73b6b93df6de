/*
 * Zero-argument callback that runs EnhanceResultActivity.updateResult, not refreshResult, on the
 * activity captured at construction, then returns Unit to whoever invokes it.
 */
package app.callback;

import com.cx.tool.activity.EnhanceResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnhanceResultUpdateTask extends Lambda implements Function0 {

    public final EnhanceResultActivity activity;

    public EnhanceResultUpdateTask(EnhanceResultActivity enhanceResultActivity) {
        super(0);
        this.activity = enhanceResultActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        EnhanceResultActivity.updateResult(this.activity);
        return Unit.INSTANCE;
    }
}

/*
 * Zero-argument callback with the same body as the save task: invoking it runs
 * EnhanceResultActivity.refreshResult on the captured activity and returns Unit to the Function0
 * caller.
 */
package app.callback;

import com.cx.tool.activity.EnhanceResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnhanceResultShowTask extends Lambda implements Function0 {

    public final EnhanceResultActivity activity;

    public EnhanceResultShowTask(EnhanceResultActivity enhanceResultActivity) {
        super(0);
        this.activity = enhanceResultActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        EnhanceResultActivity.refreshResult(this.activity);
        return Unit.INSTANCE;
    }
}

/*
 * Kotlin no-argument callback that, when invoked, shows a fixed toast through the given activity,
 * dismisses that activity's progress dialog and then finishes it, returning Unit.
 */
package app.callback;

import toast.ToastUtil;

import com.cx.tool.activity.EnhanceResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelAction extends Lambda implements Function0 {
    public final EnhanceResultActivity activity;

    @Override
    public Object invoke() {
        EnhanceResultActivity activity = this.activity;
        ToastUtil.showToast(activity.getActivity(), "已成功保存至我的文档");
        activity.getProgressDialog().dismiss();
        activity.finish();
        return Unit.INSTANCE;
    }

    public CancelAction(EnhanceResultActivity activity) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.activity = activity;
    }
}

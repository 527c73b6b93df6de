/*
 * Ends the enhance-result save: when invoked it shows a toast on the activity, dismisses the
 * progress dialog and then finishes the screen, returning Unit.
 */
package app.callback;

import com.cx.tool.activity.EnhanceResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishEnhanceResultAction extends Lambda implements Function0 {
    public final EnhanceResultActivity activity;

    @Override
    public Object invoke() {
        EnhanceResultActivity activity = this.activity;
        int requestCode = EnhanceResultActivity.REQUEST_CODE;
        toast.ToastUtil.showToast(activity.getActivity(), "已成功保存至我的文档");
        // The progress dialog is dismissed before finish so it is not left attached to a closing
        // activity.
        activity.getProgressDialog().dismiss();
        activity.finish();
        return Unit.INSTANCE;
    }

    public FinishEnhanceResultAction(EnhanceResultActivity activity) {
        super(0);
        this.activity = activity;
    }
}

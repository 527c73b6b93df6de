/*
 * Closes the activity's progress dialog and, when the stored flag is false, shows a toast on that
 * activity.
 */
package app.callback;

import com.cx.tool.activity.MBaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import util.AppUtils;

public final class FileInvalidAction extends Lambda<Unit> implements Function0<Unit> {
    public final MBaseActivity activity;
    public final boolean valid;

    public FileInvalidAction(MBaseActivity mBaseActivity, boolean z) {
        super(0);
        this.activity = mBaseActivity;
        this.valid = z;
    }

    @Override // Function0
    public final Unit invoke() {
        // The dialog is dismissed in both cases, so a valid file only clears the progress
        // indicator and adds no message.
        this.activity.getProgressDialog().dismiss();
        if (!this.valid) {
            AppUtils.showToast(this.activity, "文件已删除或是加密文件");
        }
        return Unit.INSTANCE;
    }
}

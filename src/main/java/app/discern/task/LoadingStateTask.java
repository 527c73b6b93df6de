/*
 * When run, starts word recognition on the activity's imagePath through its discern helper and
 * then assigns the loading dialog's message text.
 */
package app.discern.task;

import com.valrobex.androidscanner.discern.activity.NewWordDiscernActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingStateTask implements Runnable {
    public final NewWordDiscernActivity activity;

    public LoadingStateTask(NewWordDiscernActivity newWordDiscernActivity) {
        this.activity = newWordDiscernActivity;
    }

    @Override
    public final void run() {
        NewWordDiscernActivity newWordDiscernActivity = this.activity;
        int requestCode = NewWordDiscernActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(newWordDiscernActivity, "this$0");
        // The second argument is false here, whereas WordSaveTask passes true when its flag is
        // set.
        newWordDiscernActivity.getDiscernHelper().discernWord(newWordDiscernActivity.imagePath, false);
        newWordDiscernActivity.getLoadingDialog().message = "加载中...";
    }
}

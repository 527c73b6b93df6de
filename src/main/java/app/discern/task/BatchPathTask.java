/*
 * Runs a batch recognition over each path in the activity's duoZhangPathList, in list order,
 * calling the discern helper with the activity's discernMode and then sleeping
 * DiscernConfig.DisTimeJG milliseconds. When the loop ends, a BatchDoneTask for the same activity
 * is posted to ThreadUtil.mainHandler. An empty list posts it at once.
 */
package app.discern.task;

import com.valrobex.androidscanner.discern.activity.NewWordDiscernActivity;

import java.util.ArrayList;

import app.ui.discern.helper.DiscernHelper;
import IIil111llI.app.util.ThreadUtil;
import IIil111llI.app.util.config.DiscernConfig;
import kotlin.jvm.internal.Intrinsics;

public final class BatchPathTask implements Runnable {
    public final NewWordDiscernActivity activity;

    public BatchPathTask(NewWordDiscernActivity newWordDiscernActivity) {
        this.activity = newWordDiscernActivity;
    }

    @Override
    public final void run() {
        NewWordDiscernActivity newWordDiscernActivity = this.activity;
        int requestCode = NewWordDiscernActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(newWordDiscernActivity, "this$0");
        try {
            ArrayList<String> pathList = newWordDiscernActivity.duoZhangPathList;
            // An unset path list fails with Kotlin's uninitialized-property exception rather than
            // a plain NullPointerException.
            if (pathList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("duoZhangPathList");
                throw null;
            }
            for (String imagePath : pathList) {
                DiscernHelper helper = newWordDiscernActivity.getDiscernHelper();
                Intrinsics.checkNotNullExpressionValue(imagePath, "imagePath");
                helper.discern(imagePath, newWordDiscernActivity.discernMode);
                Number interval = DiscernConfig.DisTimeJG;
                Intrinsics.checkNotNullExpressionValue(interval, "DisTimeJG");
                // The pause follows every path, the last included, so three paths with a 500 ms
                // interval sleep at least 1500 ms before the completion post.
                Thread.sleep(interval.longValue());
            }
            ThreadUtil.mainHandler.post(new BatchDoneTask(newWordDiscernActivity));
        } catch (Throwable e) {
            // Any failure, including an interrupted sleep, ends the loop, skips the remaining
            // paths and prevents the BatchDoneTask post.
            throw rethrow(e);
        }
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Shows one short toast on the feedback activity: mode 0 gives the server-connection error text
 * and any other mode gives the upload-failure text. It is meant to run on the UI thread, where
 * FeedbackResponseCallback posts it with mode 0 for an empty response.
 */
package app.feedback.ui;

import android.widget.Toast;

import com.valrobex.androidscanner.FeedBackActivity;

public final class FeedbackToastTask implements Runnable {
    // 0: server connection error, otherwise upload failure
    public final int mode;
    public final FeedBackActivity activity;

    public FeedbackToastTask(FeedBackActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                FeedBackActivity activity = this.activity;
                Toast.makeText(activity, "连接服务器出错", Toast.LENGTH_SHORT).show();
                return;
            default:
                FeedBackActivity activity2 = this.activity;
                Toast.makeText(activity2, "上传失败", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}

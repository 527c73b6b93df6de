/*
 * Handles two buttons on the document scanner screen by mode. Mode 0 just closes the screen. Any
 * other mode either restarts at the camera or starts the save-or-share work. On a first-run screen
 * it opens the camera with localLoad 4, finishes every activity in ActivityStack and then this
 * one, and returns before any work is queued.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.baidu.camera.ui.camera.MCameraActivity;
import com.cx.tool.activity.scan.PapersScannerActivity;

import PageRefresher.TaskRunner;
import app.imaging.ActivityStack;

/**
 * 文档扫描点击事件
 */
public final class ScannerClickListener implements View.OnClickListener {
    public final int mode;
    public final PapersScannerActivity activity;

    public ScannerClickListener(PapersScannerActivity papersAutoSaveActivity, int i) {
        this.mode = i;
        this.activity = papersAutoSaveActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PapersScannerActivity scannerActivity = activity;
                int i = PapersScannerActivity.MSG_INIT;
                scannerActivity.finish();
                break;
            default:
                PapersScannerActivity activity2 = activity;
                if (activity2.firstTest) {
                    Intent intent = new Intent(activity2.context, MCameraActivity.class);
                    intent.putExtra("localLoad", 4);
                    activity2.startActivity(intent);
                    ActivityStack.finishAll();
                    activity2.finish();
                    return;
                }
                // fromFile decides which of the two task names workRunnable receives.
                activity2.progressHelper.show();
                // workRunnable reads pendingTask, so it must be set before execute.
                activity2.pendingTask = activity2.fromFile ? "分享图片" : "保存图片";
                TaskRunner.execute(activity2.workRunnable);
                break;
        }
    }
}

/*
 * Wraps a camera activity in a Callback2 whose invoke finishes that activity and returns null.
 */
package ui.task;

import com.baidu.camera.ui.camera.MCameraActivity;

import callbacks.Callback2;

public class FinishActivityAction implements Callback2 {
    public final MCameraActivity activity;

    public FinishActivityAction(MCameraActivity mCameraActivity) {
        this.activity = mCameraActivity;
    }

    @Override
    public Object invoke() {
        this.activity.finish();
        return null;
    }
}

/*
 * Callback bound to one camera activity; invoking it clears that activity's needFirstTest flag and
 * always returns null.
 */
package ui.task;

import com.baidu.camera.ui.camera.MCameraActivity;

import callbacks.Callback2;

public final class CaptureStateResetter implements Callback2 {
    public final MCameraActivity activity;

    public CaptureStateResetter(MCameraActivity mCameraActivity) {
        this.activity = mCameraActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.needFirstTest = false;
        return null;
    }
}

/*
 * A Callback2 whose invoke always returns null; the constructor ignores its activity.
 */
package ui.task;

import com.baidu.camera.ui.camera.MCameraActivity;

import callbacks.Callback2;

public class NullCameraCallback implements Callback2 {
    public NullCameraCallback(MCameraActivity activity) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}

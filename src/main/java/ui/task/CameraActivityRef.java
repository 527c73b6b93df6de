/*
 * Holds a final reference to the camera activity so it can be passed wherever an item test
 * callback is expected.
 */
package ui.task;

import com.baidu.camera.ui.camera.MCameraActivity;
import com.baidu.camera.ui.crop.ItemTestFunctionView;

public class CameraActivityRef implements ItemTestFunctionView.TestCallback {
    public final MCameraActivity activity;

    public CameraActivityRef(MCameraActivity mCameraActivity) {
        this.activity = mCameraActivity;
    }
}

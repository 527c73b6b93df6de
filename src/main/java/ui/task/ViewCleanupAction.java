/*
 * Tidies a camera screen, with kind choosing between two activity types. Kind 0 switches an
 * MCameraActivity to its test-function view, hands that view the captured paths and an end
 * callback, and releases the camera. Any other kind hides the capture controls of a
 * Camera2Activity and locks capture.
 */
package ui.task;

import android.view.View;
import com.valrobex.androidscanner.R;
import android.app.Activity;
import android.util.Log;

import com.baidu.camera.ui.camera.CameraController;
import com.baidu.camera.ui.camera.CameraView;
import com.baidu.camera.ui.camera.MCameraActivity;
import com.baidu.camera.ui.crop.ItemTestFunctionView;
import com.valrobex.base.activity.Camera2Activity;

import callbacks.Callback2;

public final class ViewCleanupAction implements Callback2 {
    public final int kind;
    public final Object target;

    /**
     * The activity must match the kind: kind 0 needs an MCameraActivity and any other value a
     * Camera2Activity, or the cast in invoke throws ClassCastException.
     */
    public ViewCleanupAction(Activity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MCameraActivity mCameraActivity = (MCameraActivity) this.target;
                int defaultType = MCameraActivity.DEFAULT_MODE;
                ItemTestFunctionView itemTestFunctionView = mCameraActivity.findViewById(R.id.item_test_function_view);
                itemTestFunctionView.setVisibility(View.VISIBLE);
                mCameraActivity.findViewById(R.id.test_function_panel).setVisibility(View.GONE);
                // Passes the activity's captured paths to the test-function view, along with an
                // end callback that holds the activity.
                itemTestFunctionView.setSaveMorePathList(mCameraActivity.capturedPaths);
                itemTestFunctionView.setOnEndCallBack(new CameraActivityRef(mCameraActivity));
                CameraView cameraView = mCameraActivity.cameraView;
                // Camera release and screen-off are skipped when the view was never created, but
                // the test-function view is still shown.
                if (cameraView != null) {
                    ((CameraController) cameraView.cameraControl).release();
                    cameraView.setKeepScreenOn(false);
                    mCameraActivity.shootButton.clearAnimation();
                    Log.d("LogUtils", "演示功能，清理资源");
                }
                return null;
            default:
                Camera2Activity camera2Activity = (Camera2Activity) this.target;
                // Hides every mode, gallery, thumbnail and flash control, then sets captureLocked;
                // both branches return null.
                camera2Activity.manualModeButton.setVisibility(View.GONE);
                camera2Activity.singleModeButton.setVisibility(View.GONE);
                camera2Activity.multiModeButton.setVisibility(View.GONE);
                camera2Activity.autoCropButton.setVisibility(View.GONE);
                camera2Activity.galleryButton.setVisibility(View.GONE);
                camera2Activity.thumbnailView.setVisibility(View.GONE);
                camera2Activity.flashButton.setVisibility(View.GONE);
                camera2Activity.captureLocked = true;
                return null;
        }
    }
}

// Stand-in for Huawei AR Engine's com.huawei.hiar.ARCamera (AR Engine is not served): the device
// camera's pose and matrices. It never tracks here; its pose is the origin.
package com.huawei.hiar;

public class ARCamera {

    ARCamera() {
    }

    public ARPose getPose() {
        return ARPose.makeTranslation(0f, 0f, 0f);
    }

    public ARTrackable.TrackingState getTrackingState() {
        return ARTrackable.TrackingState.STOPPED;
    }

    public void getProjectionMatrix(float[] dest, int offset, float near, float far) {
        android.opengl.Matrix.perspectiveM(dest, offset, 60f, 1f, near, far);
    }

    public void getViewMatrix(float[] dest, int offset) {
        android.opengl.Matrix.setIdentityM(dest, offset);
    }
}

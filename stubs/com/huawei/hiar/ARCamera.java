// Stand-in for Huawei AR Engine's com.huawei.hiar.ARCamera (AR Engine is not served): the device
// camera's pose and matrices in one frame. The pose is the stand-in device's (ScriptedScene); it
// tracks once the session runs; its lens is a pinhole of ScriptedScene.FIELD_OF_VIEW.
package com.huawei.hiar;

public class ARCamera {
    private final ARPose pose;
    private final boolean tracking;
    private final float aspect;

    ARCamera() {
        this(ARPose.makeTranslation(0f, 0f, 0f), false, 1f);
    }

    ARCamera(ARPose pose, boolean tracking, float aspect) {
        this.pose = pose;
        this.tracking = tracking;
        this.aspect = aspect;
    }

    public ARPose getPose() {
        return pose;
    }

    public ARTrackable.TrackingState getTrackingState() {
        return tracking ? ARTrackable.TrackingState.TRACKING : ARTrackable.TrackingState.STOPPED;
    }

    public void getProjectionMatrix(float[] dest, int offset, float near, float far) {
        android.opengl.Matrix.perspectiveM(dest, offset, ScriptedScene.FIELD_OF_VIEW, aspect, near, far);
    }

    /** World to camera: the inverse of the camera's pose. */
    public void getViewMatrix(float[] dest, int offset) {
        float[] cameraToWorld = new float[16];
        pose.toMatrix(cameraToWorld, 0);
        android.opengl.Matrix.invertM(dest, offset, cameraToWorld, 0);
    }
}

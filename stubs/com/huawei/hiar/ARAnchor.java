// Stand-in for Huawei AR Engine's com.huawei.hiar.ARAnchor (AR Engine is not served): a fixed pose
// in the world.
package com.huawei.hiar;

public class ARAnchor {
    private final ARPose pose;
    private ARTrackable.TrackingState trackingState = ARTrackable.TrackingState.TRACKING;

    ARAnchor(ARPose pose) {
        this.pose = pose;
    }

    public ARPose getPose() {
        return pose;
    }

    public ARTrackable.TrackingState getTrackingState() {
        return trackingState;
    }

    public void detach() {
        trackingState = ARTrackable.TrackingState.STOPPED;
    }
}

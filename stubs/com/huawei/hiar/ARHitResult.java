// Stand-in for Huawei AR Engine's com.huawei.hiar.ARHitResult (AR Engine is not served): where a
// ray from the screen met a trackable.
package com.huawei.hiar;

public class ARHitResult {
    private final ARPose hitPose;
    private final ARTrackable trackable;

    ARHitResult(ARPose hitPose, ARTrackable trackable) {
        this.hitPose = hitPose;
        this.trackable = trackable;
    }

    public ARPose getHitPose() {
        return hitPose;
    }

    public ARTrackable getTrackable() {
        return trackable;
    }

    public ARAnchor createAnchor() {
        return new ARAnchor(hitPose);
    }
}

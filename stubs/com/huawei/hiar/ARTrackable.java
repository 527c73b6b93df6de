// Stand-in for Huawei AR Engine's com.huawei.hiar.ARTrackable (AR Engine is not served): something
// the engine tracks.
package com.huawei.hiar;

public abstract class ARTrackable {

    public enum TrackingState {
        UNKNOWN_STATE,
        TRACKING,
        PAUSED,
        STOPPED
    }

    ARTrackable() {
    }

    public abstract TrackingState getTrackingState();
}

// Stand-in for Huawei AR Engine's com.huawei.hiar.ARPlane (AR Engine is not served). No plane is
// ever detected here.
package com.huawei.hiar;

public abstract class ARPlane extends ARTrackable {

    public enum PlaneType {
        HORIZONTAL_UPWARD_FACING,
        HORIZONTAL_DOWNWARD_FACING,
        VERTICAL_FACING,
        UNKNOWN_FACING
    }

    ARPlane() {
    }

    public abstract PlaneType getType();

    public abstract boolean isPoseInPolygon(ARPose pose);
}

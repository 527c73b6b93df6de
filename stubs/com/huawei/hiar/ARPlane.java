// Stand-in for Huawei AR Engine's com.huawei.hiar.ARPlane (AR Engine is not served). The only plane is
// the stand-in device's floor (ScriptedScene).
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

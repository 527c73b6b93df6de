// Stand-in for Huawei AR Engine's com.huawei.hiar.ARPoint (AR Engine is not served). No feature
// point is ever detected here.
package com.huawei.hiar;

public abstract class ARPoint extends ARTrackable {

    public enum OrientationMode {
        INITIAL_ZERO,
        ESTIMATED_SURFACE_NORMAL
    }

    ARPoint() {
    }

    public abstract OrientationMode getOrientationMode();
}

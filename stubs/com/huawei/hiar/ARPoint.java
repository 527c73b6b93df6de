// Stand-in for Huawei AR Engine's com.huawei.hiar.ARPoint (AR Engine is not served). The feature
// points are the stand-in device's floor points (ScriptedScene).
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

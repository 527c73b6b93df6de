// Stand-in for Huawei AR Engine's com.huawei.hiar.ARFrame (AR Engine is not served): one camera
// frame. Nothing is detected in it here.
package com.huawei.hiar;

import java.util.Collections;
import java.util.List;

public class ARFrame {
    private final ARCamera camera = new ARCamera();
    private final ARLightEstimate lightEstimate = new ARLightEstimate();

    ARFrame() {
    }

    public ARCamera getCamera() {
        return camera;
    }

    public List<ARHitResult> hitTest(float x, float y) {
        return Collections.emptyList();
    }

    public ARPointCloud acquirePointCloud() {
        return new ARPointCloud();
    }

    public ARLightEstimate getLightEstimate() {
        return lightEstimate;
    }
}

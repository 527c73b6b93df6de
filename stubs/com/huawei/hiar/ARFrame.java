// Stand-in for Huawei AR Engine's com.huawei.hiar.ARFrame (AR Engine is not served): one camera
// frame of the stand-in device (ScriptedScene). A hit test casts the ray of the camera's pinhole
// through the screen point and reports where it meets the floor, as a point with the floor's
// normal; nothing is hit while the camera does not track or the display size is unknown.
package com.huawei.hiar;

import java.util.ArrayList;
import java.util.List;

public class ARFrame {
    private final ARCamera camera;
    private final int width;
    private final int height;
    private final ARLightEstimate lightEstimate = new ARLightEstimate();

    ARFrame() {
        this(new ARCamera(), 0, 0);
    }

    ARFrame(ARCamera camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public ARCamera getCamera() {
        return camera;
    }

    public List<ARHitResult> hitTest(float x, float y) {
        List<ARHitResult> hits = new ArrayList<>();
        if (camera.getTrackingState() != ARTrackable.TrackingState.TRACKING || width <= 0 || height <= 0) {
            return hits;
        }
        float tan = (float) Math.tan(Math.toRadians(ScriptedScene.FIELD_OF_VIEW / 2));
        float right = (2f * x / width - 1f) * tan * width / height;
        float up = (1f - 2f * y / height) * tan;
        ARPose pose = camera.getPose();
        float[] axes = new float[9];
        pose.getTransformedAxis(0, right, axes, 0);
        pose.getTransformedAxis(1, up, axes, 3);
        pose.getTransformedAxis(2, -1f, axes, 6);
        float dx = axes[0] + axes[3] + axes[6];
        float dy = axes[1] + axes[4] + axes[7];
        float dz = axes[2] + axes[5] + axes[8];
        if (dy >= 0f || pose.ty() <= 0f) {
            return hits;
        }
        float t = -pose.ty() / dy;
        hits.add(new ARHitResult(ARPose.makeTranslation(pose.tx() + t * dx, 0f, pose.tz() + t * dz),
                new ScriptedScene.FloorPoint()));
        return hits;
    }

    public ARPointCloud acquirePointCloud() {
        return new ARPointCloud();
    }

    public ARLightEstimate getLightEstimate() {
        return lightEstimate;
    }
}

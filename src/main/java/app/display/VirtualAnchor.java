package app.display;

import com.huawei.hiar.ARAnchor;
import com.huawei.hiar.ARPose;

/**
 * A measuring point for the AR Engine renderers: either a placed point on an anchor, or the
 * preview point under the screen centre, which has no anchor and follows {@link #pose}. The
 * preview is drawn in its highlight colour while it sits on a surface (isPreview / highlighted).
 */
public final class VirtualAnchor {
    public final ARAnchor anchor;
    public final float[] color;
    public final float[] highlightColor;
    public ARPose pose;
    public boolean isPreview;
    public boolean highlighted;

    public VirtualAnchor(ARAnchor anchor, float[] color) {
        this.anchor = anchor;
        this.color = color;
        this.highlightColor = color;
        this.pose = anchor.getPose();
    }

    public VirtualAnchor(ARPose pose, float[] color, float[] highlightColor) {
        this.anchor = null;
        this.pose = pose;
        this.color = color;
        this.highlightColor = highlightColor;
    }

    /** Where the point is now: an anchor's pose follows the tracking. */
    public ARPose currentPose() {
        return anchor != null ? anchor.getPose() : pose;
    }

    /** The colour to draw with, as RGBA in 0..255. */
    public float[] drawColor() {
        return anchor == null && (isPreview || highlighted) ? highlightColor : color;
    }

    public void detach() {
        if (anchor != null) {
            anchor.detach();
        }
    }
}

package ar.fenvetec.render;

import com.huawei.hiar.ARPose;

import geometry.ToastUtil;

/**
 * Shows the live distance from the last placed point to the aim point (code 0).
 */
public final class DistanceLabelRunnable implements Runnable {
    private final ARRulerRenderer renderer;
    private final ARPose start;
    private final ARPose end;
    private final int code;

    public DistanceLabelRunnable(ARRulerRenderer renderer, ARPose start, ARPose end, int code) {
        this.renderer = renderer;
        this.start = start;
        this.end = end;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 0) {
            renderer.activity.showDistance(ToastUtil.distance(start, end));
        }
    }
}

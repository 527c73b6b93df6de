package render;

import ar.fenvetec.render.ArRulerRenderer;

import com.ixravo.module_ruler.ui.activity.RulerByARCode;

/**
 * Code 2: after the last point was taken back, the hint goes back to the start point when none is
 * left, else to the next point.
 */
public final class RulerRunnable implements Runnable {
    private final ArRulerRenderer renderer;
    private final int code;

    public RulerRunnable(ArRulerRenderer renderer, int code) {
        this.renderer = renderer;
        this.code = code;
    }

    @Override
    public void run() {
        if (code != 2) {
            return;
        }
        RulerByARCode activity = renderer.activity;
        if (renderer.getPlacedObjects().isEmpty()) {
            activity.hideMeasureResult();
            activity.hideDistanceLabel();
            activity.showHint(1);
        } else {
            activity.hideMeasureResult();
            activity.showHint(2);
        }
    }
}

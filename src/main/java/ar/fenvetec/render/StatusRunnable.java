package ar.fenvetec.render;

import com.ixravo.module_ruler.ui.activity.RulerByARCode;

/**
 * Screen changes the Huawei ruler renderer posts when its shape changes: 0 the polygon was closed;
 * 1 all points were cleared.
 */
public final class StatusRunnable implements Runnable {
    private final ArRulerRenderer renderer;
    private final int code;

    public StatusRunnable(ArRulerRenderer renderer, int code) {
        this.renderer = renderer;
        this.code = code;
    }

    @Override
    public void run() {
        RulerByARCode activity = renderer.activity;
        switch (code) {
            case 0:
                activity.showHint(3);
                break;
            case 1:
                activity.hideMeasureResult();
                activity.hideDistanceLabel();
                activity.showHint(1);
                break;
            default:
                break;
        }
    }
}

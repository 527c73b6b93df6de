package ar.fenvetec.render;

import com.ixravo.module_ruler.ui.activity.RulerByARCode;

/**
 * Screen changes the Huawei distance renderer posts each frame: 0 no line to the aim point, so no
 * live distance; 1 a surface is found under the aim point.
 */
public final class HintRunnable implements Runnable {
    private final ARRulerRenderer renderer;
    private final int code;

    public HintRunnable(ARRulerRenderer renderer, int code) {
        this.renderer = renderer;
        this.code = code;
    }

    @Override
    public void run() {
        RulerByARCode activity = renderer.activity;
        switch (code) {
            case 0:
                activity.hideDistanceLabel();
                break;
            case 1:
                activity.showInitialState();
                break;
            default:
                break;
        }
    }
}

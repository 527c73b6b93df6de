package ar.fenvetec.render;

import com.ixravo.module_ruler.ui.activity.RulerByARCode;

/**
 * Screen changes the Huawei distance renderer posts: 0 the environment texture was read, which
 * shows nothing; 1 the first point of a segment was placed, so its end is asked for; 2 all
 * points were cleared.
 */
public final class SplashFallbackAd implements Runnable {
    private final ARRulerRenderer renderer;
    private final int code;

    public SplashFallbackAd(ARRulerRenderer renderer, int code) {
        this.renderer = renderer;
        this.code = code;
    }

    @Override
    public void run() {
        RulerByARCode activity = renderer.activity;
        switch (code) {
            case 1:
                activity.showHint(2);
                break;
            case 2:
                activity.hideMeasureResult();
                activity.hideDistanceLabel();
                activity.showHint(1);
                break;
            default:
                break;
        }
    }
}

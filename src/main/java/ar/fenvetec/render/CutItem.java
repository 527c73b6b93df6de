package ar.fenvetec.render;

import com.ixravo.module_ruler.ui.activity.RulerByARCode;

/**
 * Screen changes the Huawei ruler renderer posts from the GL thread: 0 fewer than two points, so no
 * length; 1 the renderer is ready, so the "move the phone" animation shows; 2 the environment
 * texture was read, which shows nothing; 3 no line to the aim point, so no live distance.
 */
public final class CutItem implements Runnable {
    private final ArRulerRenderer renderer;
    private final int code;

    public CutItem(ArRulerRenderer renderer, int code) {
        this.renderer = renderer;
        this.code = code;
    }

    @Override
    public void run() {
        RulerByARCode activity = renderer.activity;
        switch (code) {
            case 0:
                activity.hideMeasureResult();
                break;
            case 1:
                activity.showPreview();
                break;
            case 3:
                activity.hideDistanceLabel();
                break;
            default:
                break;
        }
    }
}

package ar.fenvetec.render;

import com.ixravo.module_ruler.ui.activity.RulerByARCode;

/**
 * Screen changes the Huawei distance renderer posts from the GL thread: 0 no finished segment, so
 * no length; 1 a segment was finished, so a new start point is asked for; 2 the renderer is
 * ready, so the "move the phone" animation shows.
 */
public final class ToastRunnable implements Runnable {
    private final ARRulerRenderer renderer;
    private final int code;

    public ToastRunnable(ARRulerRenderer renderer, int code) {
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
                activity.showHint(1);
                break;
            case 2:
                activity.showPreview();
                break;
            default:
                break;
        }
    }
}

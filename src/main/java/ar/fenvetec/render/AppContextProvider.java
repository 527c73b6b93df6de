package ar.fenvetec.render;

import com.ixravo.module_ruler.ui.activity.RulerByARCode;

/**
 * Screen changes the Huawei ruler renderer posts while measuring: 0 a surface is found under the
 * aim point; 1 a point was placed, so the next one is asked for.
 */
public final class AppContextProvider implements Runnable {
    private final ArRulerRenderer renderer;
    private final int code;

    public AppContextProvider(ArRulerRenderer renderer, int code) {
        this.renderer = renderer;
        this.code = code;
    }

    @Override
    public void run() {
        RulerByARCode activity = renderer.activity;
        switch (code) {
            case 0:
                activity.showInitialState();
                break;
            case 1:
                activity.showHint(2);
                break;
            default:
                break;
        }
    }
}

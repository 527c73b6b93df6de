package ar.fenvetec.render;

/**
 * Shows the area of the polygon the Huawei ruler renderer has just closed, in square metres.
 */
public final class AreaResultRunnable implements Runnable {
    private final ArRulerRenderer renderer;
    private final double area;

    public AreaResultRunnable(ArRulerRenderer renderer, double area) {
        this.renderer = renderer;
        this.area = area;
    }

    @Override
    public void run() {
        renderer.activity.showArea(area);
    }
}

/*
 * Lists the six filters that BitmapFilter handles, each with a fixed display label.
 */
package app.bitmap.model;

public enum FilterType {

    HbBitmap("黑白扫描件"),
    HdBitmap("灰度"),
    YyBitmap("念旧"),
    YtBitmap("原图"),
    YjBitmap("圆角锐化"),
    ZlBitmap("增亮");

    public final String label;

    FilterType(String label) {
        this.label = label;
    }

}

// Stand-in for iText 7's com.itextpdf.kernel.geom.Rectangle under the renamed copy's name (iText is
// not used for its licence): a box at x, y with a width and a height, in points.
package iiIlli1i1l;

public class IliIiii1ll_2 {
    private final float x;
    private final float y;
    private final float width;
    /** the height */
    public final float IIIiliIIIi;

    public IliIiii1ll_2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.IIIiliIIIi = height;
    }
}

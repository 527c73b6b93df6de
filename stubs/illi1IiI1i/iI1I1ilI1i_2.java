// Stand-in for iText 7's com.itextpdf.kernel.geom.Vector under the renamed copy's name (iText is not
// used for its licence): three coordinates.
package illi1IiI1i;

public class iI1I1ilI1i_2 {
    private final float x;
    private final float y;
    private final float z;

    public iI1I1ilI1i_2(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}

// Stand-in for iText 7's com.itextpdf.kernel.geom.PageSize under the renamed copy's name (iText is
// not used for its licence): a page's width and height in points.
package iiIlli1i1l;

public class IIil111llI_2 {
    /** A4, iText's default page size. */
    public static final IIil111llI_2 A4 = new IIil111llI_2(595f, 842f);

    public final float width;
    public final float height;

    public IIil111llI_2(float width, float height) {
        this.width = width;
        this.height = height;
    }
}

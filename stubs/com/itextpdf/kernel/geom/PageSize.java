// Stand-in for iText 7's com.itextpdf.kernel.geom.PageSize (iText is not used for its licence): a
// page's width and height in points.
package com.itextpdf.kernel.geom;

public class PageSize extends Rectangle {
    /** A4, iText's default page size. */
    public static final PageSize A4 = new PageSize(595f, 842f);

    public PageSize(float width, float height) {
        super(0f, 0f, width, height);
    }
}

// Stand-in for iText 7's com.itextpdf.layout.layout.LayoutContext under the renamed copy's name
// (iText is not used for its licence): the area to lay out in.
package i1IIlI1lIi;

import iI1llIIlil.iI1I1ilI1i_2;

public class lIliii1iii {
    private final iI1I1ilI1i_2 area;

    public lIliii1iii(iI1I1ilI1i_2 area) {
        this.area = area;
    }
}

// Stand-in for iText 7's com.itextpdf.layout.layout.LayoutArea under the renamed copy's name (iText
// is not used for its licence): a page number and a box.
package iI1llIIlil;

import iiIlli1i1l.IliIiii1ll_2;

public class iI1I1ilI1i_2 {
    private final int pageNumber;
    /** the box */
    public final IliIiii1ll_2 lIliii1iii;

    public iI1I1ilI1i_2(int pageNumber, IliIiii1ll_2 box) {
        this.pageNumber = pageNumber;
        this.lIliii1iii = box;
    }
}

// Stand-in for iText 7's com.itextpdf.layout.layout.LayoutResult under the renamed copy's name (iText
// is not used for its licence): how a layout went (3 is NOTHING) and the area it took.
package iI1llIIlil;

public class lIliii1iii {
    /** the status: 1 FULL, 2 PARTIAL, 3 NOTHING */
    public final int iI1I1ilI1i;
    /** the occupied area */
    public final iI1I1ilI1i_2 lIliii1iii;

    public lIliii1iii(int status, iI1I1ilI1i_2 occupiedArea) {
        this.iI1I1ilI1i = status;
        this.lIliii1iii = occupiedArea;
    }
}

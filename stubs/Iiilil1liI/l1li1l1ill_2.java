// Stand-in for iText 7's com.itextpdf.layout.renderer.IRenderer under the renamed copy's name (iText
// is not used for its licence): lays itself out in the area it is given.
package Iiilil1liI;

import i1IIlI1lIi.lIliii1iii;

public interface l1li1l1ill_2 {
    /** layout(context) */
    iI1llIIlil.lIliii1iii lIliIiIIiI(lIliii1iii context);
}

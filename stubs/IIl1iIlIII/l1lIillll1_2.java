// Stand-in for iText 7's com.itextpdf.layout.element.Paragraph under the renamed copy's name (iText
// is not used for its licence): its text, font and size, laid out by the Document stand-in.
package IIl1iIlIII;

import ilIIiiilIi.IliIiii1ll_2;

public class l1lIillll1_2 {
    public final String text;
    public IliIiii1ll_2 font;
    public float fontSize = 12f;

    public l1lIillll1_2(String text) {
        this.text = text;
    }

    /** setFont and setFontSize in one call. */
    public l1lIillll1_2 ll11Ilii1i(int size, IliIiii1ll_2 font) {
        this.fontSize = size;
        this.font = font;
        return this;
    }
}

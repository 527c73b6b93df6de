// Stand-in for iText 7's com.itextpdf.io.image.RawImageData under the renamed copy's name (iText is
// not used for its licence): the fields of a raw or CCITT picture that the app's RawImageHelper copy
// (app.util3.CommonUtils) fills in.
package lIl1I111ii;

import java.util.Map;

public class Ili11ilIi1_2 {
    /** width in pixels */
    public int IIil111llI;
    /** height in pixels */
    public int I1lIIlilli;
    /** colour components (for CCITT: the CCITT parameters) */
    public int li11IIlIli;
    /** bits per component */
    public int IIiiiliIli;
    /** CCITT type (256, 257, 258), or 0 for a raw picture */
    public int IlI1II11iI;
    /** the picture's bytes */
    public byte[] IliIiii1ll;
    /** the transparency range */
    public int[] lIliii1iii;
    /** whether this is a mask */
    public boolean l1liIlI1ll;
    /** whether the colours are inverted */
    public boolean ll11Ilii1i;
    /** whether the bytes are deflated */
    public boolean IIllIIIllI;
    /** the PDF filter */
    public String ilI1I1I1lI;
    /** the decode array */
    public float[] l1lIillll1;
    /** the decode parameters */
    public Map<String, Object> l1li1l1ill;
    /** further image dictionary entries */
    public Map<String, Object> lli1ll1iI1;
}

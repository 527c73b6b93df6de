// Stand-in for iText 7's com.itextpdf.kernel.font.PdfFontFactory under the name the share code uses
// (iText is not used for its licence).
package app.share;

import I11IiilIIl.ilI1I1I1lI;
import ilIIiiilIi.IliIiii1ll_2;

public class ShareLauncher {
    /** createFont(FontProgram, String encoding, boolean embedded); the font is never embedded. */
    public static IliIiii1ll_2 createFont(ilI1I1I1lI program, String encoding, boolean embedded) {
        return new IliIiii1ll_2(program.fontName, encoding);
    }
}

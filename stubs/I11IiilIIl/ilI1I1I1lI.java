// Stand-in for iText 7's com.itextpdf.io.font.FontProgramFactory under the renamed copy's name (iText
// is not used for its licence): a font program is only its name here; ShareLauncher makes the PDF
// font from it.
package I11IiilIIl;

public class ilI1I1I1lI {
    public final String fontName;

    private ilI1I1I1lI(String fontName) {
        this.fontName = fontName;
    }

    /** createFont(String fontName, boolean cached) */
    public static ilI1I1I1lI iI1I1ilI1i(String fontName, boolean cached) {
        return new ilI1I1I1lI(fontName);
    }
}

// Stand-in for iText 7's com.itextpdf.io.font.FontProgram (iText is not used for its licence): a
// named font; Android's PdfDocument draws it with the closest system typeface.
package com.itextpdf.io.font;

public class FontProgram {
    private final String fontName;

    FontProgram(String fontName) {
        this.fontName = fontName;
    }

    public String getFontName() {
        return fontName;
    }
}

// Stand-in for iText 7's com.itextpdf.kernel.font.PdfFontFactory (iText is not used for its
// licence). The font is never embedded.
package com.itextpdf.kernel.font;

import com.itextpdf.io.font.FontProgram;

public final class PdfFontFactory {

    private PdfFontFactory() {
    }

    public static PdfFont createFont(FontProgram fontProgram, String encoding, boolean embedded) {
        return new PdfFont(fontProgram, encoding);
    }
}

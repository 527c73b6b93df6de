// Stand-in for iText 7's com.itextpdf.io.font.FontProgramFactory (iText is not used for its
// licence): names the font to draw with.
package com.itextpdf.io.font;

public final class FontProgramFactory {

    private FontProgramFactory() {
    }

    public static FontProgram createFont(String fontProgram, boolean cached) {
        return new FontProgram(fontProgram);
    }
}

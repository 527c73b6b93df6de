// Stand-in for iText 7's com.itextpdf.kernel.font.PdfFont (iText is not used for its licence): the
// typeface a paragraph is drawn with. Song (Chinese serif) fonts map to the serif face, others to
// the default one; the system's fallback fonts cover Chinese text.
package com.itextpdf.kernel.font;

import android.graphics.Typeface;

import com.itextpdf.io.font.FontProgram;

public class PdfFont {
    private final FontProgram fontProgram;

    PdfFont(FontProgram fontProgram) {
        this.fontProgram = fontProgram;
    }

    public Typeface getTypeface() {
        String name = fontProgram == null ? null : fontProgram.getFontName();
        if (name != null && name.toLowerCase().contains("song")) {
            return Typeface.SERIF;
        }
        return Typeface.DEFAULT;
    }
}

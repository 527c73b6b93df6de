// Stand-in for iText 7's com.itextpdf.layout.element.Paragraph (iText is not used for its licence):
// a block of text. Of iText's properties only FONT (20) is kept.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.font.PdfFont;

public class Paragraph {
    /** iText's Property.FONT. */
    public static final int FONT = 20;

    private final String text;
    private PdfFont font;

    public Paragraph(String text) {
        this.text = text;
    }

    public void setProperty(int property, Object value) {
        if (property == FONT && value instanceof PdfFont) {
            font = (PdfFont) value;
        }
    }

    public String getText() {
        return text;
    }

    public PdfFont getFont() {
        return font;
    }
}

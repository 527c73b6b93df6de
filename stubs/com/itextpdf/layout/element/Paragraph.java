// Stand-in for iText 7's com.itextpdf.layout.element.Paragraph (iText is not used for its licence):
// a block of text, its font and its size (12 pt unless set). Of iText's properties only FONT (20)
// is kept.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.font.PdfFont;

public class Paragraph {
    /** iText's Property.FONT. */
    public static final int FONT = 20;

    private final String text;
    private PdfFont font;
    private float fontSize = 12f;

    public Paragraph(String text) {
        this.text = text;
    }

    public void setProperty(int property, Object value) {
        if (property == FONT && value instanceof PdfFont) {
            font = (PdfFont) value;
        }
    }

    public Paragraph setFont(PdfFont font) {
        this.font = font;
        return this;
    }

    public Paragraph setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public String getText() {
        return text;
    }

    public PdfFont getFont() {
        return font;
    }

    public float getFontSize() {
        return fontSize;
    }
}

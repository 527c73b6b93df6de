// Stand-in for iText 7's com.itextpdf.kernel.font.PdfFont (iText is not used for its licence): the
// font a paragraph is written in. Drawn through Android's PdfDocument, Song (Chinese serif) fonts
// map to the serif face, others to the default one; the system's fallback fonts cover Chinese
// text. Written with PDFBox, it is a CJK font that the PDF names but does not embed (a reader
// supplies it, as for iText's STSong-Light with UniGB-UCS2-H), and text is encoded as UCS-2
// big-endian, which that CMap reads.
package com.itextpdf.kernel.font;

import android.graphics.Typeface;

import com.itextpdf.io.font.FontProgram;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSInteger;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSString;

import java.nio.charset.StandardCharsets;

public class PdfFont {
    private final FontProgram fontProgram;
    private final String encoding;

    PdfFont(FontProgram fontProgram, String encoding) {
        this.fontProgram = fontProgram;
        this.encoding = encoding;
    }

    public Typeface getTypeface() {
        String name = fontProgram == null ? null : fontProgram.getFontName();
        if (name != null && name.toLowerCase().contains("song")) {
            return Typeface.SERIF;
        }
        return Typeface.DEFAULT;
    }

    /** The font as PDFBox's font dictionary. */
    public COSDictionary toDictionary() {
        String fontName = fontProgram.getFontName();
        COSDictionary info = new COSDictionary();
        info.setItem(COSName.REGISTRY, new COSString("Adobe"));
        info.setItem(COSName.ORDERING, new COSString("GB1"));
        info.setInt(COSName.SUPPLEMENT, 2);
        COSDictionary descriptor = new COSDictionary();
        descriptor.setItem(COSName.TYPE, COSName.FONT_DESC);
        descriptor.setName(COSName.FONT_NAME, fontName);
        descriptor.setInt(COSName.FLAGS, 6);
        COSArray box = new COSArray();
        for (int v : new int[]{-25, -254, 1000, 880}) {
            box.add(COSInteger.get(v));
        }
        descriptor.setItem(COSName.FONT_BBOX, box);
        descriptor.setInt(COSName.ITALIC_ANGLE, 0);
        descriptor.setInt(COSName.ASCENT, 880);
        descriptor.setInt(COSName.DESCENT, -120);
        descriptor.setInt(COSName.CAP_HEIGHT, 880);
        descriptor.setInt(COSName.STEM_V, 93);
        COSDictionary cidFont = new COSDictionary();
        cidFont.setItem(COSName.TYPE, COSName.FONT);
        cidFont.setItem(COSName.SUBTYPE, COSName.CID_FONT_TYPE0);
        cidFont.setName(COSName.BASE_FONT, fontName);
        cidFont.setItem(COSName.CIDSYSTEMINFO, info);
        cidFont.setItem(COSName.FONT_DESC, descriptor);
        cidFont.setInt(COSName.DW, 1000);
        COSArray descendants = new COSArray();
        descendants.add(cidFont);
        COSDictionary font = new COSDictionary();
        font.setItem(COSName.TYPE, COSName.FONT);
        font.setItem(COSName.SUBTYPE, COSName.TYPE0);
        font.setName(COSName.BASE_FONT, fontName + "-" + encoding);
        font.setName(COSName.ENCODING, encoding);
        font.setItem(COSName.DESCENDANT_FONTS, descendants);
        return font;
    }

    /** The text as a PDF hex string of its UCS-2 code units. */
    public String encode(String text) {
        StringBuilder hex = new StringBuilder("<");
        for (byte b : text.getBytes(StandardCharsets.UTF_16BE)) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.append('>').toString();
    }
}

// Stand-in for iText 7's com.itextpdf.layout.Document under the renamed copy's name (iText is not
// used for its licence), drawn with PDFBox. A picture with a fixed position goes on its page at its
// left and bottom; missing pages are added in the PDF's default page size at that moment, as
// iText does. Any other picture goes at the top left of the last page inside iText's 36 pt margins.
// The picture keeps its size in points unless a width is set, when its height follows. A paragraph's
// lines follow one another down the last page, in its font (see ilIIiiilIi.IliIiii1ll_2).
package I11lililI1;

import IIl1iIlIII.l1lIillll1_2;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDStream;
import ilIIiiilIi.IliIiii1ll_2;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.IOException;
import java.io.UncheckedIOException;

import IIl1iIlIII.li11IIlIli_2;
import i11lIi1iII.Ili11ilIi1_2;
import iiIlli1i1l.IIil111llI_2;
import l1llliIIli.llIi11Ii1l_2;

public class iI1I1ilI1i_2 {
    private static final float MARGIN = 36f;

    private final Ili11ilIi1_2 pdfDocument;

    /** Where the next paragraph's first line goes on the last page, from its bottom. */
    private float cursor = -1f;

    public iI1I1ilI1i_2(Ili11ilIi1_2 pdfDoc) {
        this(pdfDoc, pdfDoc.getDefaultPageSize());
    }

    public iI1I1ilI1i_2(Ili11ilIi1_2 pdfDoc, IIil111llI_2 pageSize) {
        this.pdfDocument = pdfDoc;
        pdfDoc.IIil111llI(pageSize);
    }

    /** add(Image) */
    public iI1I1ilI1i_2 iIlliIillI(li11IIlIli_2 image) {
        PDDocument document = pdfDocument.document;
        Object pageProperty = image.lilIl1Il11(51);
        boolean fixed = Integer.valueOf(4).equals(image.lilIl1Il11(52));
        int pageNumber = pageProperty instanceof Integer ? (Integer) pageProperty : Math.max(1, document.getNumberOfPages());
        while (document.getNumberOfPages() < pageNumber) {
            IIil111llI_2 size = pdfDocument.getDefaultPageSize();
            document.addPage(new PDPage(new PDRectangle(size.width, size.height)));
        }
        PDPage page = document.getPage(pageNumber - 1);
        Object widthProperty = image.lilIl1Il11(77);
        float width = widthProperty instanceof llIi11Ii1l_2 ? ((llIi11Ii1l_2) widthProperty).value : image.iiiIl1l1i1();
        float height = image.IiI1Il1ll1() * width / image.iiiIl1l1i1();
        float left = fixed ? number(image.lilIl1Il11(34)) : MARGIN;
        float bottom = fixed ? number(image.lilIl1Il11(14)) : page.getMediaBox().getHeight() - MARGIN - height;
        try {
            PDImageXObject xObject = PDImageXObject.createFromByteArray(document, image.imageData.bytes, null);
            PDPageContentStream stream = new PDPageContentStream(document, page, PDPageContentStream.AppendMode.APPEND, true, true);
            stream.drawImage(xObject, left, bottom, width, height);
            stream.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /** add(Paragraph): its lines, broken at the page's width, below what is already there. */
    public iI1I1ilI1i_2 I11iiiiiil(l1lIillll1_2 paragraph) {
        PDDocument document = pdfDocument.document;
        IliIiii1ll_2 font = paragraph.font != null ? paragraph.font : new IliIiii1ll_2("STSong-Light", "UniGB-UCS2-H");
        float size = paragraph.fontSize;
        IIil111llI_2 pageSize = pdfDocument.getDefaultPageSize();
        int perLine = Math.max(1, (int) ((pageSize.width - 2 * MARGIN) / size));
        List<String> lines = new ArrayList<>();
        for (String line : paragraph.text.split("\n", -1)) {
            do {
                int end = Math.min(line.length(), perLine);
                lines.add(line.substring(0, end));
                line = line.substring(end);
            } while (!line.isEmpty());
        }
        PDPage page = document.getNumberOfPages() == 0 ? null : document.getPage(document.getNumberOfPages() - 1);
        StringBuilder ops = new StringBuilder();
        for (String line : lines) {
            if (page == null || cursor < MARGIN + size) {
                if (page != null) {
                    write(document, page, font, ops);
                    ops.setLength(0);
                }
                page = new PDPage(new PDRectangle(pageSize.width, pageSize.height));
                document.addPage(page);
                cursor = pageSize.height - MARGIN;
            }
            cursor -= size * 1.2f;
            ops.append("BT /FC1 ").append(size).append(" Tf ").append(MARGIN).append(' ').append(cursor)
                    .append(" Td ").append(font.encode(line)).append(" Tj ET\n");
        }
        write(document, page, font, ops);
        return this;
    }

    private static void write(PDDocument document, PDPage page, IliIiii1ll_2 font, CharSequence ops) {
        PDResources resources = page.getResources();
        if (resources == null) {
            resources = new PDResources();
            page.setResources(resources);
        }
        COSDictionary fonts = (COSDictionary) resources.getCOSObject().getDictionaryObject(COSName.FONT);
        if (fonts == null) {
            fonts = new COSDictionary();
            resources.getCOSObject().setItem(COSName.FONT, fonts);
        }
        fonts.setItem(COSName.getPDFName("FC1"), font.toDictionary());
        PDStream stream = new PDStream(document);
        try (OutputStream out = stream.createOutputStream()) {
            out.write(ops.toString().getBytes(StandardCharsets.US_ASCII));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        COSBase contents = page.getCOSObject().getDictionaryObject(COSName.CONTENTS);
        COSArray array;
        if (contents instanceof COSArray) {
            array = (COSArray) contents;
        } else {
            array = new COSArray();
            if (contents != null) {
                array.add(contents);
            }
        }
        array.add(stream.getCOSObject());
        page.getCOSObject().setItem(COSName.CONTENTS, array);
    }

    public void close() {
        PDDocument document = pdfDocument.document;
        if (document.getNumberOfPages() == 0) {
            IIil111llI_2 size = pdfDocument.getDefaultPageSize();
            document.addPage(new PDPage(new PDRectangle(size.width, size.height)));
        }
        pdfDocument.close();
    }

    private static float number(Object value) {
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }
}

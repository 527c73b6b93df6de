// Stand-in for iText 7's com.itextpdf.layout.Document under the renamed copy's name (iText is not
// used for its licence), drawn with PDFBox. A picture with a fixed position goes on its page at its
// left and bottom; missing pages are added in the PDF's default page size at that moment, as
// iText does. Any other picture goes at the top left of the last page inside iText's 36 pt margins.
// The picture keeps its size in points unless a width is set, when its height follows.
package I11lililI1;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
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

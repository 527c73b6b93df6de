// Stand-in for iText 7's com.itextpdf.layout.Document (iText is not used for its licence). It works
// in one of two ways, picked by the constructor (in iText, Document(pdfDoc) is Document(pdfDoc,
// pdfDoc.getDefaultPageSize())):
//
// Document(pdfDoc): the elements are kept and laid out on close(), top to bottom on A4 pages with
// iText's default 36 pt margins, drawn through Android's android.graphics.pdf.PdfDocument, and
// written out. Text is 12 pt unless its paragraph sets a size. Pictures keep their size in points
// (one pixel a point) unless they are too large for the page, when they are scaled down to fit.
//
// Document(pdfDoc, pageSize): written with PDFBox as each element is added; close() closes the
// PdfDocument, which writes the PDF. A picture with a fixed position goes on its page at its left
// and bottom; missing pages are added in the PDF's default page size at that moment, as iText
// does. Any other picture goes at the top left of the last page inside the 36 pt margins. The
// picture keeps its size in points unless a width is set, when its height follows. A paragraph's
// lines follow one another down the last page, in its font (STSong-Light if it has none; see
// PdfFont).
package com.itextpdf.layout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.itextpdf.io.font.FontProgramFactory;
import com.itextpdf.io.image.ImageData;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.property.UnitValue;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.common.PDStream;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Document {
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final float MARGIN = 36f;

    private final PdfDocument pdfDocument;
    /** Set by Document(pdfDoc, pageSize): the elements are written with PDFBox as they are added. */
    private final boolean pdfBox;

    /** Document(pdfDoc): the elements kept until close(). */
    private final List<Object> elements = new ArrayList<>();
    private android.graphics.pdf.PdfDocument.Page page;
    private int pageNumber;
    private float y;

    /** Document(pdfDoc, pageSize): where the next paragraph's first line goes on the last page, from its bottom. */
    private float cursor = -1f;

    public Document(PdfDocument pdfDoc) {
        this.pdfDocument = pdfDoc;
        this.pdfBox = false;
    }

    public Document(PdfDocument pdfDoc, PageSize pageSize) {
        this.pdfDocument = pdfDoc;
        this.pdfBox = true;
        pdfDoc.setDefaultPageSize(pageSize);
    }

    public Document add(Paragraph paragraph) {
        if (pdfBox) {
            writeParagraph(paragraph);
        } else {
            elements.add(paragraph);
        }
        return this;
    }

    public Document add(Image image) {
        if (pdfBox) {
            writeImage(image);
        } else {
            elements.add(image);
        }
        return this;
    }

    public void close() {
        if (pdfBox) {
            PDDocument document = pdfDocument.getPdfBoxDocument();
            if (document.getNumberOfPages() == 0) {
                PageSize size = pdfDocument.getDefaultPageSize();
                document.addPage(new PDPage(new PDRectangle(size.getWidth(), size.getHeight())));
            }
            pdfDocument.close();
            return;
        }
        android.graphics.pdf.PdfDocument document = pdfDocument.getAndroidDocument();
        OutputStream out = pdfDocument.getWriter().getOutputStream();
        try {
            newPage(document);
            for (Object element : elements) {
                if (element instanceof Paragraph) {
                    drawParagraph(document, (Paragraph) element);
                } else {
                    drawImage(document, (Image) element);
                }
            }
            document.finishPage(page);
            document.writeTo(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            document.close();
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    // Document(pdfDoc): Android's PdfDocument.

    private void newPage(android.graphics.pdf.PdfDocument document) {
        if (page != null) {
            document.finishPage(page);
        }
        pageNumber++;
        page = document.startPage(new android.graphics.pdf.PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create());
        y = MARGIN;
    }

    private void drawParagraph(android.graphics.pdf.PdfDocument document, Paragraph paragraph) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(paragraph.getFontSize());
        paint.setTypeface(paragraph.getFont() != null ? paragraph.getFont().getTypeface() : Typeface.DEFAULT);
        int width = (int) (PAGE_WIDTH - 2 * MARGIN);
        String text = paragraph.getText() == null ? "" : paragraph.getText();
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        int line = 0;
        while (line < layout.getLineCount()) {
            float room = PAGE_HEIGHT - MARGIN - y;
            int last = line;
            while (last < layout.getLineCount()
                    && layout.getLineBottom(last) - layout.getLineTop(line) <= room) {
                last++;
            }
            if (last == line) {
                if (y > MARGIN) {
                    newPage(document);
                    continue;
                }
                last = line + 1;
            }
            Canvas canvas = page.getCanvas();
            canvas.save();
            canvas.translate(MARGIN, y - layout.getLineTop(line));
            canvas.clipRect(0, layout.getLineTop(line), width, layout.getLineBottom(last - 1));
            layout.draw(canvas);
            canvas.restore();
            y += layout.getLineBottom(last - 1) - layout.getLineTop(line);
            line = last;
            if (line < layout.getLineCount()) {
                newPage(document);
            }
        }
    }

    private void drawImage(android.graphics.pdf.PdfDocument document, Image image) {
        ImageData data = image.getImageData();
        Bitmap bitmap = data.getPath() != null
                ? BitmapFactory.decodeFile(data.getPath())
                : BitmapFactory.decodeByteArray(data.getData(), 0, data.getData().length);
        if (bitmap == null) {
            return;
        }
        float maxWidth = PAGE_WIDTH - 2 * MARGIN;
        float maxHeight = PAGE_HEIGHT - 2 * MARGIN;
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        if (y + h > PAGE_HEIGHT - MARGIN && y > MARGIN) {
            newPage(document);
        }
        page.getCanvas().drawBitmap(bitmap, null, new RectF(MARGIN, y, MARGIN + w, y + h), null);
        y += h;
        bitmap.recycle();
    }

    // Document(pdfDoc, pageSize): PDFBox.

    private void writeImage(Image image) {
        PDDocument document = pdfDocument.getPdfBoxDocument();
        Object pageProperty = image.getProperty(51);
        boolean fixed = Integer.valueOf(4).equals(image.getProperty(52));
        int pageNumber = pageProperty instanceof Integer ? (Integer) pageProperty : Math.max(1, document.getNumberOfPages());
        while (document.getNumberOfPages() < pageNumber) {
            PageSize size = pdfDocument.getDefaultPageSize();
            document.addPage(new PDPage(new PDRectangle(size.getWidth(), size.getHeight())));
        }
        PDPage page = document.getPage(pageNumber - 1);
        Object widthProperty = image.getProperty(77);
        float width = widthProperty instanceof UnitValue ? ((UnitValue) widthProperty).getValue() : image.getImageWidth();
        float height = image.getImageHeight() * width / image.getImageWidth();
        float left = fixed ? number(image.getProperty(34)) : MARGIN;
        float bottom = fixed ? number(image.getProperty(14)) : page.getMediaBox().getHeight() - MARGIN - height;
        try {
            PDImageXObject xObject = PDImageXObject.createFromByteArray(document, image.getImageData().getData(), null);
            PDPageContentStream stream = new PDPageContentStream(document, page, PDPageContentStream.AppendMode.APPEND, true, true);
            stream.drawImage(xObject, left, bottom, width, height);
            stream.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Its lines, broken at the page's width, below what is already there. */
    private void writeParagraph(Paragraph paragraph) {
        PDDocument document = pdfDocument.getPdfBoxDocument();
        PdfFont font = paragraph.getFont() != null ? paragraph.getFont()
                : PdfFontFactory.createFont(FontProgramFactory.createFont("STSong-Light", true), "UniGB-UCS2-H", false);
        float size = paragraph.getFontSize();
        PageSize pageSize = pdfDocument.getDefaultPageSize();
        int perLine = Math.max(1, (int) ((pageSize.getWidth() - 2 * MARGIN) / size));
        List<String> lines = new ArrayList<>();
        for (String line : paragraph.getText().split("\n", -1)) {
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
                page = new PDPage(new PDRectangle(pageSize.getWidth(), pageSize.getHeight()));
                document.addPage(page);
                cursor = pageSize.getHeight() - MARGIN;
            }
            cursor -= size * 1.2f;
            ops.append("BT /FC1 ").append(size).append(" Tf ").append(MARGIN).append(' ').append(cursor)
                    .append(" Td ").append(font.encode(line)).append(" Tj ET\n");
        }
        write(document, page, font, ops);
    }

    private static void write(PDDocument document, PDPage page, PdfFont font, CharSequence ops) {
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

    private static float number(Object value) {
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }
}

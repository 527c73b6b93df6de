// Stand-in for iText 7's com.itextpdf.layout.Document (iText is not used for its licence). The
// elements are laid out top to bottom on A4 pages with iText's default 36 pt margins and 12 pt
// text, drawn through Android's android.graphics.pdf.PdfDocument, and written out on close().
// Pictures keep their size in points (one pixel a point) unless they are too large for the page,
// when they are scaled down to fit.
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

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.Paragraph;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class Document {
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final float MARGIN = 36f;
    private static final float FONT_SIZE = 12f;

    private final PdfDocument pdfDocument;
    private final List<Object> elements = new ArrayList<>();

    private android.graphics.pdf.PdfDocument.Page page;
    private int pageNumber;
    private float y;

    public Document(PdfDocument pdfDoc) {
        this.pdfDocument = pdfDoc;
    }

    public Document add(Paragraph paragraph) {
        elements.add(paragraph);
        return this;
    }

    public Document add(Image image) {
        elements.add(image);
        return this;
    }

    public void close() {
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
        paint.setTextSize(FONT_SIZE);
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
        Bitmap bitmap = BitmapFactory.decodeFile(image.getImageData().getPath());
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
}

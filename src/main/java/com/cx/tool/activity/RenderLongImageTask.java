/*
 * Renders each page of a PDF with at most ten pages at scale 1 in RGB and stacks the pages top to
 * bottom into one ARGB_8888 bitmap. The bitmap goes into the holder that OpenLongImageAction
 * reads. Each page is rendered twice: once to measure the canvas and once to draw. It returns
 * whether a bitmap was produced.
 */
package com.cx.tool.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import callbacks.Callback2;
import model.PdfSource;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.ImageType;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import runtime.FailAction;
import kotlin.jvm.internal.Lambda;

import java.io.InputStream;

public final class RenderLongImageTask extends Lambda implements Callback2 {
    public final FailAction<Bitmap> bitmapRef;
    public final ChoiceConversionPdfActivity activity;
    public final PdfSource pdfSource;

    @Override
    public Object invoke() {
        FailAction<Bitmap> ref = this.bitmapRef;
        Bitmap bitmap = null;
        PdfSource source = this.pdfSource;
        ImageType imageType = ImageType.RGB;
        try (InputStream stream = source.openInputStream();
             PDDocument document = PDDocument.load(stream)) {
            stream.close();
            int pageCount = document.getNumberOfPages();
            // More than ten pages leaves bitmap null, so the task reports failure.
            if (pageCount > 10) {
                Log.e("LogUtils", "页面过多:" + pageCount);
            } else {
                PDFRenderer renderer = new PDFRenderer(document);
                // First pass measures the widest page and the total height
                int maxWidth = 0;
                int totalHeight = 0;
                for (int i = 0; i < pageCount; i++) {
                    Bitmap page = renderer.renderImage(i, 1.0F, imageType);
                    if (page.getWidth() > maxWidth) {
                        maxWidth = page.getWidth();
                    }
                    totalHeight += page.getHeight();
                }
                Log.i("LogUtils:", "测量总高度:" + totalHeight);
                Paint paint = new Paint();
                // With zero pages both sizes are 0. createBitmap then throws, the catch below
                // handles it, and the result is null.
                Bitmap longImage = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(longImage);
                // Second pass draws the pages one below the other
                int top = 0;
                for (int i = 0; i < pageCount; i++) {
                    Bitmap page = renderer.renderImage(i, 1.0F, imageType);
                    canvas.drawBitmap(page, 0.0F, top, paint);
                    Log.i("LogUtils:", "测量高度:" + top);
                    top += page.getHeight();
                }
                bitmap = longImage;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Set on every path: the finished bitmap, or null after too many pages or any exception.
        ref.value = bitmap;
        return this.bitmapRef.value != null;
    }

    public RenderLongImageTask(FailAction<Bitmap> bitmapRef, ChoiceConversionPdfActivity pdfActivity, PdfSource pdfSource) {
        super(0);
        this.bitmapRef = bitmapRef;
        this.activity = pdfActivity;
        this.pdfSource = pdfSource;
    }
}

/*
 * Second step of the long-image tool. It puts the bitmap from RenderLongImageTask into
 * ScannerApp.bitmapCache under "PDF_TOOL_KEY" and opens PDFLongImageActivity with no extras, so
 * the image travels through the cache instead of the intent.
 */
package com.cx.tool.activity;

import android.graphics.Bitmap;

import app.scanner.ScannerApp;
import kotlin.Unit;
import callbacks.Callback2;
import runtime.FailAction;
import kotlin.jvm.internal.Lambda;

public final class OpenLongImageAction extends Lambda implements Callback2 {
    public final FailAction<Bitmap> bitmapRef;
    public final ChoiceConversionPdfActivity activity;

    @Override
    public Object invoke() {
        // The value may be null if rendering failed. It is stored as it is.
        ScannerApp.bitmapCache.put("PDF_TOOL_KEY", this.bitmapRef.value);

        MBaseActivity.startActivityWithExtras(this.activity, PDFLongImageActivity.class, null, null, 6, null);
        return Unit.INSTANCE;
    }

    public OpenLongImageAction(FailAction<Bitmap> bitmapRef, ChoiceConversionPdfActivity pdfActivity) {
        super(0);
        this.bitmapRef = bitmapRef;
        this.activity = pdfActivity;
    }
}

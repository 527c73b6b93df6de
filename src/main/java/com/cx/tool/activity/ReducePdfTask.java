/*
 * Loads the chosen PDF with PdfBox and enlarges each page's media box vertically by a tenth of its
 * height at the top and at the bottom. It then saves the document and measures the saved file. The
 * original size, the new size and the saved path go into holders shared with
 * ShowSizeDifferenceAction. It returns true only when the new size is above zero.
 */
package com.cx.tool.activity;

import android.os.Build;
import android.util.Log;

import callbacks.Callback2;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import model.PdfSource;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.cos.COSFloat;
import com.tom_roush.pdfbox.cos.COSName;
import runtime.CancelAction;
import runtime.FailAction;
import kotlin.jvm.internal.Lambda;
import app.path.DocumentManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Iterator;

public final class ReducePdfTask extends Lambda implements Callback2 {
    public final CancelAction oldSize;
    public final PdfSource source;
    public final ChoiceConversionPdfActivity activity;
    public final CancelAction newSize;
    public final FailAction<String> pathRef;

    @Override
    public Object invoke() {
        // The old size comes from the source's metadata, not from reading the file.
        this.oldSize.value = this.source.size;
        Log.i("LogUtils:", "源文件大小：" + this.oldSize.value);
        PdfSource pdfSource = this.source;
        String[] backData;
        PDDocument document = null;
        try {
            InputStream stream = pdfSource.openInputStream();
            try {
                document = PDDocument.load(stream);
            } finally {
                // PDDocument.load reads the input, so the stream is closed before the pages are
                // edited.
                stream.close();
            }
            String savePath = pdfSource.path;
            // Above Q the result goes to scannerDir under the same name. On Q and below it
            // overwrites the source file in place.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                savePath = DocumentManager.scannerDir + File.separator + pdfSource.name;
            }
            Log.d("LogUtils", "reduceBodyWay savePath=" + savePath);
            Iterator<PDPage> iterator = document.getDocumentCatalog().getPages().iterator();
            while (iterator.hasNext()) {
                PDPage page = iterator.next();
                PDRectangle mediaBox = page.getMediaBox();
                // Extend the media box by a tenth of the page height at the top and at the bottom
                float upperRightX = page.getMediaBox().getUpperRightX();
                // Index 2 of the box array is upper-right x. It is written back unchanged, so the
                // width stays the same.
                mediaBox.getCOSArray().set(2, new COSFloat(upperRightX));
                // For example, a page with top 792 and height 792 gets top 792 + 79.2 = 871.2.
                float upperRightY = page.getMediaBox().getHeight() * 0.1F + page.getMediaBox().getUpperRightY();
                mediaBox.getCOSArray().set(3, new COSFloat(upperRightY));
                // The bottom moves down by a tenth of the height read here. For example, 0 becomes
                // -79.2 for that page.
                float lowerLeftY = page.getMediaBox().getLowerLeftY() - page.getMediaBox().getHeight() * 0.1F;
                mediaBox.getCOSArray().set(1, new COSFloat(lowerLeftY));
                System.out.println("====================================");
                System.out.println(page.getMediaBox().getWidth() + " :: " + page.getMediaBox().getHeight());
                System.out.println(mediaBox.getWidth() + " :: " + mediaBox.getHeight());
                System.out.println("====================================");
                // Sets the box through the setter and also writes it straight into the page
                // dictionary under MEDIA_BOX.
                page.setMediaBox(mediaBox);
                page.getCOSObject().setItem(COSName.MEDIA_BOX, mediaBox);
            }
            System.out.println("No. of Pages :: " + document.getNumberOfPages());
            document.save(savePath);
            System.out.println("Task Completed ... @ " + new Date());
            document.close();
            long l = 0;
            File file = new File(savePath);
            if (file.exists()) {
                try {
                    // The new size is the available() count of a fresh stream on the saved file.
                    // It stays 0 if the file does not exist.
                    FileInputStream fis = new FileInputStream(file);
                    l = fis.available();
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.i("LogUtils:", "转换后文件大小：" + l);
            backData = new String[]{String.valueOf(l), savePath};
        } catch (Exception e2) {
            e2.printStackTrace();
            if (document != null) {
                try {
                    document.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            backData = null;
        }
        if (backData != null) {
            this.newSize.value = Long.parseLong(backData[0]);
            this.pathRef.value = backData[1];
        }
        // The outcome is decided by newSize alone. A save that produced an empty or missing file
        // counts as failure.
        return this.newSize.value > 0L;
    }

    public ReducePdfTask(CancelAction oldSize, PdfSource source, ChoiceConversionPdfActivity pdfActivity, CancelAction newSize, FailAction<String> str) {
        super(0);
        this.oldSize = oldSize;
        this.source = source;
        this.activity = pdfActivity;
        this.newSize = newSize;
        this.pathRef = str;
    }
}

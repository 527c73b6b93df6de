/*
 * Renders PDF documents loaded with PdfBox-Android into images and rewrites their page geometry.
 * Each public method reads the PDF from ScannedFile.getInputStream, closes the stream once the
 * document is loaded, and closes the document in a finally block through closeQuietly. renderFile
 * writes one JPEG per page and returns their paths joined by "/#/". pdfToLongImage stacks all
 * pages into one tall bitmap, and reduceBodyWay2 pads every page's media box and saves a new PDF.
 * The constructor initialises the PDFBox resource loader before any document is loaded, and
 * failures end in a null return.
 */
package com.cx.tool.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.ImageType;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import app.scanner.ScannerApp;
import app.scanner.common.model.ScannedFile;
import app.scanner.common.storage.StorageDirs;
import app.filescan.FileHelper;
import com.valrobex.base.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Date;

public class PDFReadManage {

    public PDFReadManage() {
        init();
    }

    public void init() {
        // Loads PDFBox resources with the application context, which PDDocument.load needs before
        // the first document is read.
        PDFBoxResourceLoader.init(ScannerApp.appContext2);
    }

    /**
     * 将pdf转换为jpg
     *
     * @param scanFileBean pdf数据对象
     * @param isUsual      暂时文件还是永久文件
     * @return 转换后路径已 “/#/” 分隔
     */
    public String renderFile(ScannedFile scanFileBean, Boolean isUsual) {
        PDDocument document = null;
        try {
            StringBuilder filePath = new StringBuilder();
            // The stream is closed as soon as the document is loaded (or fails to load); rendering
            // works from the loaded document.
            try (InputStream inputStream = scanFileBean.getInputStream()) {
                document = PDDocument.load(inputStream);
            }

            PDFRenderer pdfRenderer = new PDFRenderer(document);
            int pageCount = document.getNumberOfPages();// 总页数
            // Documents over 20 pages are rejected with a null result before any file is written.
            if (pageCount > 20) {
                LogUtils.e("页面过多:" + pageCount);
                return null;
            }

            for (int i = 0; i < pageCount; i++) {
                String reFileName;
                // isUsual picks a permanent JPEG path, otherwise a temporary one; a fresh path is
                // built for each page.
                if (isUsual) {
                    reFileName = FileHelper.INSTANCE.buildJpgPath("文件扫描");
                } else {
                    reFileName = FileHelper.INSTANCE.getTemporaryPath("文件扫描");
                }
                // Scale 1 renders one pixel per PDF point, in RGB without alpha.
                Bitmap bitmap = pdfRenderer.renderImage(i, 1f, ImageType.RGB);
                File renderFile = new File(reFileName);
                FileOutputStream out = new FileOutputStream(renderFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                // Each path is followed by the separator, so the result ends with "/#/", and a
                // zero-page document yields an empty string; jxLocalData splits this format.
                filePath.append(reFileName).append("/#/");
                // Pixels are freed as soon as the page is on disk, so at most one page bitmap is
                // held at a time.
                bitmap.recycle();
            }
            return filePath.toString();
        } catch (Exception io) {
            LogUtils.e("PdfBox-Android-Sample,Exception thrown while rendering file", io);
            return null;
        } finally {
            closeQuietly(document);
        }
    }

    /**
     * pdf生成长图
     *
     * @param scanFileBean pdf数据对象
     * @return 转换后的长图
     */
    public Bitmap pdfToLongImage(ScannedFile scanFileBean) {
        PDDocument document = null;
        try {
            try (InputStream inputStream = scanFileBean.getInputStream()) {
                document = PDDocument.load(inputStream);
            }

            int pageCount = document.getNumberOfPages();// 总页数
            // The limit here is 10 pages, half that of renderFile; every page is rendered twice
            // and the result is held in one ARGB_8888 bitmap.
            if (pageCount > 10) {
                LogUtils.e("页面过多:" + pageCount);
                return null;
            }
            int newBitmapW = 0, newBitmapH = 0;
            PDFRenderer pdfRenderer = new PDFRenderer(document);

            // The first pass only measures: the width is the widest page and the height is the sum
            // of all page heights. Pages of 612x792 and 595x842 give a 612x1634 canvas.
            for (int i = 0; i < pageCount; i++) {
                Bitmap bitmap = pdfRenderer.renderImage(i, 1f, ImageType.RGB);
                if (bitmap.getWidth() > newBitmapW) {
                    newBitmapW = bitmap.getWidth();
                }
                newBitmapH += bitmap.getHeight();
            }
            LogUtils.showLog("测量总高度:"+newBitmapH);
            Paint paint = new Paint();
            // With zero pages the size is 0x0, which Bitmap.createBitmap rejects with an
            // exception; the catch then leads to null.
            Bitmap newBitmap = Bitmap.createBitmap(newBitmapW, newBitmapH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            int bitmapH = 0;
            // The second pass renders each page again and draws it left-aligned at the running
            // height, so the second page above starts at y=792; a narrower page leaves transparent
            // pixels on its right.
            for (int i = 0; i<pageCount; i++) {
                Bitmap bitmap = pdfRenderer.renderImage(i, 1f, ImageType.RGB);
                canvas.drawBitmap(bitmap, 0, bitmapH, paint);
                LogUtils.showLog("测量高度:"+bitmapH);
                bitmapH += bitmap.getHeight();
            }
            return newBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(document);
        }
        return null;
    }

    /**
     * 扩展pdf页面高度后另存
     *
     * @return 文件大小和保存路径
     */
    public String[] reduceBodyWay2(ScannedFile scanFileBean) {
        PDDocument document = null;
        try {
            try (InputStream inputStream = scanFileBean.getInputStream()) {
                document = PDDocument.load(inputStream);
            }
            String path = scanFileBean.getAbsolutePath();
            // Above Android 10 (Q) the result goes to the app's save folder under
            // the same file name; otherwise it is written over the source path.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                path = StorageDirs.saveDir + File.separator +
                        scanFileBean.getFileName();
            }
            LogUtils.d("reduceBodyWay savePath=" + path);
            // Each page's media box grows by a tenth of its height at the top and at the bottom,
            // and its width stays the same. For a 612x792 page the top edge moves from 792 to
            // 871.2.
            for (PDPage page : document.getPages()) {
                PDRectangle mediaBox = page.getMediaBox();
                mediaBox.setUpperRightX(page.getMediaBox().getUpperRightX());
                mediaBox.setUpperRightY(page.getMediaBox().getUpperRightY() + (page.getMediaBox().getHeight() * 0.1f));
                mediaBox.setLowerLeftY(page.getMediaBox().getLowerLeftY() - (page.getMediaBox().getHeight() * 0.1f));

                System.out.println("====================================");
                System.out.println(page.getMediaBox().getWidth() + " :: " + page.getMediaBox().getHeight());
                System.out.println(mediaBox.getWidth() + " :: " + mediaBox.getHeight());
                System.out.println("====================================");

                // The edited rectangle is written back so the page uses the new box when saved.
                page.setMediaBox(mediaBox);
            }

            System.out.println("No. of Pages :: " + document.getNumberOfPages());

            // Replaces any file already at path, which below Android 10 is the source file itself.
            document.save(path);

            System.out.println("Task Completed ... @ " + new Date());
            document.close();
            // The size is read from disk after saving and returned as a string together with the
            // path, as [size, path].
            long fileSize = new File(path).length();
            LogUtils.showLog("转换后文件大小：" + fileSize);
            return new String[]{String.valueOf(fileSize), path};
        } catch (Exception io) {
            io.printStackTrace();
        } finally {
            closeQuietly(document);
        }
        return null;
    }

    /**
     * Tolerates null and logs instead of throwing, so a close failure in a finally block cannot
     * replace the method's return value.
     */
    private static void closeQuietly(PDDocument document) {
        if (document == null) {
            return;
        }
        try {
            document.close();
        } catch (Exception e) {
            LogUtils.e("PdfBox-Android-Sample,Exception thrown while closing document", e);
        }
    }

}

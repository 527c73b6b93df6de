/*
 * Renders each page of a PDF from a PdfSource into a JPEG file and returns the written paths
 * joined into one string. The constructor sets up PDFBox resource loading, so renderPages runs on
 * an instance. renderPages loads the whole document and refuses documents over twenty pages. It
 * writes one image per page into one of two directories and closes the loaded document in its
 * finally block.
 */
package app.pdf;

import app.path.DocumentManager;
import app.scanner.ScannerApp;
import app.util.DeviceInfo;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import model.PdfSource;

import com.tom_roush.pdfbox.rendering.PDFRenderer;

import com.tom_roush.pdfbox.rendering.ImageType;


public class PdfImageExporter {
  public PdfImageExporter() {
    // Gives PDFBox the app's assets on every construction, before renderPages can run.
    PDFBoxResourceLoader.init(ScannerApp.appContext2);
  }

  /**
   * 获取pdf文件每页的截图
   */
  public String renderPages(PdfSource target, Boolean dir) {
    // Declared outside the try so the finally block can close it after any outcome.
    PDDocument document = null;
    try {
      StringBuilder filePaths = new StringBuilder();
      // The stream is closed as soon as load returns, so the rendering below works only from the
      // loaded document.
      try (InputStream inputStream = target.openInputStream()) {
        document = PDDocument.load(inputStream);
      }
      PDFRenderer pdfRenderer = new PDFRenderer(document);
      //循环pdf文件每一页并生成图片
      int count = document.getNumberOfPages();
      // More than 20 pages returns null before any file is written; exactly 20 pages is still
      // rendered.
      if (count > 20) {
        Log.e("LogUtils", "页面过多:" + count);
        return null;
      }
      for (int page = 0; page < count; page++) {
        //生成的文件名称设置
        String filePath = "";
        // dir true writes into DocumentManager.discernDir and false into ScannerApp.getScanPath();
        // each name is a fixed prefix plus DeviceInfo.getTimestamp().
        if (dir) {
          filePath = DocumentManager.discernDir + File.separator + "文件扫描" + DeviceInfo.getTimestamp() + ".jpg";
        } else {
          filePath = ScannerApp.getScanPath() + File.separator + "文件扫描" + DeviceInfo.getTimestamp() + ".jpg";
        }

        //将pdf的每一页转化为bitmap
        Bitmap bim = pdfRenderer.renderImage(page, 1, ImageType.RGB);
        File file = new File(filePath);
        FileOutputStream fOut = new FileOutputStream(file);
        //将bitmap保存为图片
        bim.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        fOut.close();//关闭输出流
        // Each path is followed by "/#/", so two pages give "a.jpg/#/b.jpg/#/", with a trailing
        // separator that callers splitting the string must expect.
        filePaths.append(filePath + "/#/");
        bim.recycle();//回收bitmap空间
      }

      return filePaths.toString();
    } catch (Exception e) {
      // Any failure, including one partway through the pages, returns null, while images already
      // written stay on disk.
      Log.e("LogUtils", "PdfBox-Android-Sample,Exception thrown while rendering file", e);
      return null;
    } finally {
      if (document != null) {
        try {
          document.close();
        } catch (Exception e) {
          Log.e("LogUtils", "PdfBox-Android-Sample,Exception thrown while closing document", e);
        }
      }
    }
  }
}

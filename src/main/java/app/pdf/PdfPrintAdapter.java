/*
 * Prints a local PDF file through the Android print framework. onLayout opens the file with the
 * platform PdfRenderer, renders every page into a bitmap at twice its size and reports the page
 * count. onWrite then draws the selected bitmaps, scaled to an A4 page width, into a new
 * PrintedPdfDocument and writes it to the destination. The two callbacks share pageBitmaps,
 * pageCount, the page dimensions and printAttributes, so onWrite depends on an earlier onLayout.
 * onFinish shows a toast only after a successful write.
 */
package app.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// 加载本地pdf打印功能
public class PdfPrintAdapter extends PrintDocumentAdapter {
  /**
   * Created in onLayout, and again in onWrite when a previous write or cancellation set it to
   * null.
   */
  public PdfDocument pdfDocument;

  public final Context context;
  public final String filePath;
  /**
   * A4 size in points (1/72 inch), used as the size of every output page.
   */
  public int pageWidth;
  public int pageHeight;
  /**
   * Starts at 1; onLayout sets it to the file's page count when that is positive, and to 0 on an
   * IOException.
   */
  public int pageCount = 1;
  /**
   * One bitmap per source page, in page order, so onWrite can fetch a page by its index.
   */
  public List<Bitmap> pageBitmaps;

  public PdfPrintAdapter(Context context, String filePath) {
    this.context = context;
    this.filePath = filePath;
  }

  @Override
  public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
    CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
    pdfDocument = new PrintedPdfDocument(context, newAttributes);
    printAttributes = newAttributes;
    // The page size is fixed to ISO A4 whatever media newAttributes selects.
    PrintAttributes.MediaSize mediaSize = PrintAttributes.MediaSize.ISO_A4;
    // Mils are thousandths of an inch, so multiplying by 72/1000 gives points; for example, 8270
    // mils would give 595 after integer division.
    pageHeight = mediaSize.getHeightMils() * 72 / 1000;
    pageWidth = mediaSize.getWidthMils() * 72 / 1000;
    if (cancellationSignal.isCanceled()) {
      callback.onLayoutCancelled();
      return;
    }

    try {
      // A missing file throws FileNotFoundException, an IOException, which the outer catch turns
      // into pageCount 0.
      ParcelFileDescriptor pfd = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
      PdfRenderer pdfRenderer = null;
      PdfRenderer.Page currentPage = null;

      if (pfd != null) {
        try {
          pdfRenderer = new PdfRenderer(pfd);
        } catch (IOException e) {
          // The descriptor is closed before rethrowing, so a file the renderer rejects does not
          // leave it open.
          pfd.close();
          throw e;
        }
      }

      // Replaced on every layout, so bitmaps from an earlier layout are dropped.
      pageBitmaps = new ArrayList<>();

      if (pdfRenderer != null && pdfRenderer.getPageCount() > 0) {
        pageCount = pdfRenderer.getPageCount();
        for (int j = 0; j < pdfRenderer.getPageCount(); j++) {
          // PdfRenderer allows only one open page at a time, so the previous page is closed before
          // the next is opened.
          if (null != currentPage) {
            currentPage.close();
          }

          currentPage = pdfRenderer.openPage(j);
          // Twice the page size in each dimension, so a 612x792 page gives a 1224x1584 bitmap,
          // which onWrite scales back down.
          Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth() * 2, currentPage.getHeight() * 2, Bitmap.Config.ARGB_8888);
          currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
          pageBitmaps.add(bitmap);
        }
      }

      // The loop leaves its last page open, so it is closed here.
      if (null != currentPage) {
        currentPage.close();
      }

      if (null != pfd) {
        pfd.close();
      }

      if (null != pdfRenderer) {
        pdfRenderer.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
      pageCount = 0;
    }

    if (pageCount > 0) {
      PrintDocumentInfo info = new PrintDocumentInfo.Builder("MY_DOCUMENT.pdf")
        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
        .setPageCount(pageCount)
        .build();
      // The flag true tells the framework that the layout changed, so it goes on to request
      // onWrite.
      callback.onLayoutFinished(info, true);
    } else {
      callback.onLayoutFailed("Page count is zero.");
    }
  }

  @Override
  public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
    CancellationSignal cancellationSignal, WriteResultCallback callback) {
    // printAttributes saved by the last onLayout is reused to rebuild the document.
    if (pdfDocument == null) {
      pdfDocument = new PrintedPdfDocument(context, printAttributes);
    }
    int index = 0;
    // Visits each index below pageCount and keeps those inside any requested range; ranges include
    // both ends, so 0..2 selects indexes 0, 1 and 2.
    while (true) {
      if (index >= pageCount) {
        break;
      }

      boolean contains = false;
      for (PageRange range : pages) {
        if (index >= range.getStart() && index <= range.getEnd()) {
          contains = true;
          break;
        }
      }

      if (!contains) {
        index++;
        continue;
      }

      // The source index is used as the page number, so output pages keep their original numbers.
      PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, index).create();
      PdfDocument.Page page = pdfDocument.startPage(newPage);

      // Checked once per page after startPage; the document is closed and dropped so that a later
      // onWrite starts fresh.
      if (cancellationSignal.isCanceled()) {
        callback.onWriteCancelled();
        pdfDocument.close();
        pdfDocument = null;
        return;
      }

      Canvas canvas = page.getCanvas();

      if (null != pageBitmaps) {
        Paint paint = new Paint();
        Bitmap cur = pageBitmaps.get(index);
        int bitmapWidth = cur.getWidth();
        int bitmapHeight = cur.getHeight();

        float coordinateX = 0f;
        float coordinateY = 0f;
        // 按页面宽度等比缩放，并居中绘制
        float scale = ((float) pageWidth) / bitmapWidth;

        // setScale replaces the translation just set and scales about the bitmap centre;
        // postTranslate then moves that centre to the page centre. For example, a 1224x1584 bitmap
        // on a 595x841 page scales by about 0.486 and ends up spanning x 0 to 595, centred
        // vertically.
        Matrix matrix = new Matrix();
        matrix.setTranslate(coordinateX, coordinateY);
        matrix.setScale(scale, scale, bitmapWidth / 2f, bitmapHeight / 2f);
        matrix.postTranslate((pageWidth - bitmapWidth) / 2f, (pageHeight - bitmapHeight) / 2f);

        canvas.drawBitmap(cur, matrix, paint);
      }

      pdfDocument.finishPage(page);

      index++;
    }

    try {
      pdfDocument.writeTo(new FileOutputStream(
        destination.getFileDescriptor()));
      // Set only after writeTo returns; onFinish reads it to decide whether to show the toast.
      writeSucceeded = true;
    } catch (IOException e) {
      callback.onWriteFailed(e.toString());
      return;
    } finally {
      // Closed on both success and failure; the next onLayout or onWrite creates a new document.
      pdfDocument.close();
      pdfDocument = null;
    }

    callback.onWriteFinished(pages);
  }

  public boolean writeSucceeded = false;

  /**
   * Saved by onLayout so onWrite can rebuild the PrintedPdfDocument with the same attributes.
   */
  private PrintAttributes printAttributes;

  @Override
  public void onFinish() {
    super.onFinish();
    if (writeSucceeded) {
      Toast.makeText(context, "打印服务已提交", Toast.LENGTH_SHORT).show();
    }
  }
}

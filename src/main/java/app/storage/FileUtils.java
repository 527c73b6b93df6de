package app.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Where the recognition screens save their exports (Twx-file/save in shared storage), a view
 * saved as a one-page PDF, and text written to a file.
 */
public final class FileUtils {
    public static final String SAVE_DIR = Environment.getExternalStorageDirectory().getPath() + "/Twx-file/save";

    private FileUtils() {
    }

    /**
     * Draws the view on a white page of its own size (one point a pixel) and saves it as a PDF at
     * path. A view not laid out yet gives no file.
     */
    public static void AsPdfEvent(View view, String path) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage(new PDRectangle(bitmap.getWidth(), bitmap.getHeight()));
            document.addPage(page);
            PDImageXObject image = LosslessFactory.createFromImage(document, bitmap);
            PDPageContentStream stream = new PDPageContentStream(document, page);
            stream.drawImage(image, 0, 0, bitmap.getWidth(), bitmap.getHeight());
            stream.close();
            document.save(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            bitmap.recycle();
        }
    }

    /** Writes content to path in UTF-8, replacing what the file held. */
    public static void WriterToTxt2FileRF(Context context, String content, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}

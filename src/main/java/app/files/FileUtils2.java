package app.files;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.valrobex.androidscanner.R;

import org.apache.poi.hwpf.HWPFDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import app.storage.FileUtils;

/**
 * The recognition screens' exports: text, Word and PDF files in the save folder, made known to the
 * media store and opened in another app.
 */
public final class FileUtils2 {
    public static final String saveDir = FileUtils.SAVE_DIR;
    public static final String documentsDir = FileUtils.SAVE_DIR;

    private FileUtils2() {
    }

    /** Writes text to path in UTF-8. */
    public static void writeText(String text, String path) {
        FileUtils.WriterToTxt2FileRF(null, text, path);
    }

    public static void saveText(String text, String path) {
        writeText(text, path);
    }

    public static void writeFile(String text, String path) {
        writeText(text, path);
    }

    /** Saves the view as a one-page PDF. */
    public static void savePdf(View view, String path) {
        FileUtils.AsPdfEvent(view, path);
    }

    /**
     * Saves the text as a Word document: the recognition template with the text in its place.
     * Returns false, leaving no file, when writing fails.
     */
    public static boolean saveDoc(Context context, String text, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream in = context.getResources().openRawResource(R.raw.template_ocr_doc);
             OutputStream out = new FileOutputStream(file)) {
            HWPFDocument document = new HWPFDocument(in);
            document.getRange().replaceText("$fileContent$", text);
            document.write(out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return false;
        }
    }

    /** Tells the media store about the file so that other apps see it. */
    public static void scanFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /** Opens the file in an app that shows its type, through the app's FileProvider. */
    public static void openFile(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

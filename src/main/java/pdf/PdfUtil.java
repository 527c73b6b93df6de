package pdf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import app.storage.FileUtils;

/**
 * The scan result's exports: the shared-storage root, the folder its PDFs go to, a view saved as a
 * PDF, and a file shared to another app.
 */
public final class PdfUtil {
    public static final String rootDir = Environment.getExternalStorageDirectory().getPath();
    public static final String pdfDir = FileUtils.SAVE_DIR;

    private PdfUtil() {
    }

    public static void saveViewAsPdf(View view, String path) {
        FileUtils.AsPdfEvent(view, path);
    }

    /** Shares the file through the app's FileProvider. */
    public static void shareFile(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(file.getName().toLowerCase().endsWith(".pdf") ? "application/pdf" : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}

package model;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import app.scanner.ScannerApp;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A PDF file the PDF tools list and open: its name, size in bytes, date and path, read from a file
 * or from a document of the storage tree the user granted. Also the storage places the tools use:
 * the Android/data tree that must be granted to read the QQ and WeChat downloads (BLUE_BUTTON_URI,
 * the folder the picker opens at, and QQ, the grant looked for), and the provider of shared
 * storage's documents (externalStorageUri).
 */
public class PdfSource {
    public static final Uri BLUE_BUTTON_URI =
            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
    public static final Uri QQ = BLUE_BUTTON_URI;
    public static final PdfSource INSTANCE = new PdfSource();
    public static final PdfSource defaultSource = INSTANCE;

    public final Uri externalStorageUri = Uri.parse("content://com.android.externalstorage.documents");
    public final Uri uri;
    public final String name;
    public final long size;
    public final String date;
    public final String path;

    private PdfSource() {
        uri = null;
        name = null;
        size = 0;
        date = null;
        path = null;
    }

    public PdfSource(DocumentFile file) {
        uri = file.getUri();
        name = file.getName();
        size = file.length();
        date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
        path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    public InputStream openInputStream() throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return ScannerApp.appContext2.getContentResolver().openInputStream(uri);
    }
}

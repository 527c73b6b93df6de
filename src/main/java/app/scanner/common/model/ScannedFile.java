package app.scanner.common.model;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.FileNotFoundException;
import java.io.InputStream;

import app.filescan.StoragePaths;
import app.scanner.ScannerApp;

/**
 * A document found by the file scan: a plain file or an entry of a document tree (Android/data
 * above Android 10).
 */
public class ScannedFile {
    public final DocumentFile document;

    public ScannedFile(DocumentFile document) {
        this.document = document;
    }

    /** The document's bytes; the caller closes the stream. */
    public InputStream getInputStream() throws FileNotFoundException {
        return ScannerApp.appContext2.getContentResolver().openInputStream(document.getUri());
    }

    /** The document's path on the device, also for a document tree entry. */
    public String getAbsolutePath() {
        Uri uri = document.getUri();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return Uri.decode(StoragePaths.toFilePath(uri.toString()));
    }

    public String getFileName() {
        return document.getName();
    }
}

package uris;

import android.net.Uri;

import java.io.FileNotFoundException;

import app.scanner.ScannerApp;
import helper.PathResolver;

/**
 * The file path of a picked picture, or "" when it has none.
 */
public final class UriUtils {

    private UriUtils() {
    }

    public static String getPath(Uri uri) {
        try {
            return PathResolver.resolvePath(ScannerApp.appContext2, uri);
        } catch (FileNotFoundException | RuntimeException e) {
            return "";
        }
    }
}

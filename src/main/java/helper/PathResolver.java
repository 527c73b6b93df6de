/*
 * Works from the uri's scheme and authority. A file uri gives its path directly, and a document
 * uri is resolved by its provider. Any other content uri is asked for its data column. Each branch
 * that finds nothing falls through to the single FileNotFoundException at the end.
 */
package helper;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

/**
 * The file path of a picked document: a file uri's path, a shared-storage document's place on the
 * primary volume, or the file a media or download document stands for. A document with no file
 * path throws, so the caller can copy its content instead.
 */
public final class PathResolver {

    private PathResolver() {
    }

    public static String resolvePath(Context context, Uri uri) throws FileNotFoundException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] parts = documentId.split(":", 2);
                // Only the primary volume is mapped. An id of primary:DCIM/a.jpg gives the
                // external storage directory plus /DCIM/a.jpg, and other volumes fall through to
                // the exception.
                if ("primary".equalsIgnoreCase(parts[0]) && parts.length == 2) {
                    return Environment.getExternalStorageDirectory() + "/" + parts[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A raw: id carries the path itself after its four-character prefix.
                if (documentId.startsWith("raw:")) {
                    return documentId.substring(4);
                }
                String path;
                try {
                    path = dataColumn(context, ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId)), null, null);
                } catch (NumberFormatException e) {
                    path = null;
                }
                if (path != null) {
                    return path;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // The row id is the part after the first colon, so image:42 queries _ID = 42. An
                // id with no colon is used whole.
                String[] parts = documentId.split(":", 2);
                String path = dataColumn(context, MediaStore.Files.getContentUri("external"),
                        MediaStore.MediaColumns._ID + "=?", new String[]{parts[parts.length - 1]});
                if (path != null) {
                    return path;
                }
            }
        } else if ("content".equals(uri.getScheme())) {
            String path = dataColumn(context, uri, null, null);
            if (path != null) {
                return path;
            }
        }
        throw new FileNotFoundException("No file path for " + uri);
    }

    /**
     * Reads the data column of the first matching row. A null cursor, an empty result or a runtime
     * error from the provider gives null. try-with-resources closes the cursor on every path.
     */
    private static String dataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}

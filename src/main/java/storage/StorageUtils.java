/*
 * Reports whether shared external storage is mounted with read and write access (state
 * MEDIA_MOUNTED).
 */
package storage;

import android.os.Environment;

/** External storage checks. */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

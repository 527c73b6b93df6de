/*
 * Holds shared constants: a one-second timeout, the file extensions treated as images, and the
 * storage permissions that saving a scan needs.
 */
package app.cardtype;

import android.Manifest;

public class Constants {
    /**
     * Boxed Long holding 1000 milliseconds.
     */
    public  static final Long timeoutMillis = 1000L;
    public static final String[] imageExtensions = {".jpg", ".jpeg", ".png", ".raw", ".gif", ".svg"};
    /**
     * The storage permissions saving a scan needs.
     */
    public static final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}

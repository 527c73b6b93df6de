package image;

/**
 * Picture helpers of the scan result screen; the screen reads only the log tag.
 */
public final class BitmapUtils {
    public static final String TAG = "BitmapUtils";

    private BitmapUtils() {
    }
}

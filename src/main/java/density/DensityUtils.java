package density;

/**
 * Size that decoded bitmaps are scaled to, set by ScannerApp at start from the display: the full
 * width and 80% of the height, in pixels.
 */
public class DensityUtils {
    public static int screenWidth;
    public static int screenHeight;
}

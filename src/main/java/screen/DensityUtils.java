package screen;

/**
 * Kotlin's string-plus helper under the name the code calls: joins two strings, a null one as "null".
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static String concat(String s, String s1) {
        return String.valueOf(s) + s1;
    }
}

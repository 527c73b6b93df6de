package screen;

/**
 * String concatenation as Kotlin's string templates compile it.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}

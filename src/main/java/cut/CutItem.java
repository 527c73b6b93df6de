package cut;

/**
 * String concatenation as Kotlin's string templates compile it.
 */
public final class CutItem {

    private CutItem() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}

package text;

/**
 * Kotlin's string templates under the names the code calls: the parts joined in order, a null
 * part reading "null".
 */
public final class Strings {

    private Strings() {
    }

    public static String concat(Object... parts) {
        return concatAll(parts);
    }

    public static String concatAll(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}

package textformat;

/**
 * Finishes a message that names a class.
 */
public final class SaveLabelBitmap {
    private SaveLabelBitmap() {
    }

    /** Appends the class's name to builder and returns the whole text. */
    public static String appendClassName(Class<?> type, StringBuilder builder) {
        builder.append(type.getName());
        return builder.toString();
    }
}

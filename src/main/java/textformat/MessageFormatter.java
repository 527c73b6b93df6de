package textformat;

/** Builds a message from a text and the value it is about. */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    /** The text followed by the value, e.g. "Not multiple of block: 47". */
    public static String format(String text, Object value) {
        return text + value;
    }
}

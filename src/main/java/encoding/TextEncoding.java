package encoding;

/** Whether a string needs two bytes a character (anything outside ASCII) when written. */
public final class TextEncoding {
    private TextEncoding() {
    }

    public static boolean needsWideEncoding(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) > 0x7f) {
                return true;
            }
        }
        return false;
    }
}

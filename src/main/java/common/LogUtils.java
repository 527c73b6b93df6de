package common;

/**
 * Helpers for log text.
 */
public final class LogUtils {

    private LogUtils() {
    }

    /** Appends the value in hex to the builder and returns the builder's whole text. */
    public static String appendHex(int value, StringBuilder sb) {
        return sb.append(Integer.toHexString(value)).toString();
    }
}

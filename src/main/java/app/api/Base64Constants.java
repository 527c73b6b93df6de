package app.api;

/** The Base64 alphabet and the bit masks that cut a byte into 6-bit groups. */
public final class Base64Constants {
    public static final char[] BASE64_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    public static final int MASK_FIRST_SIX = 0xFC;
    public static final int MASK_LAST_SIX = 0x3F;
    public static final int MASK_FIRST_FOUR = 0xF0;
    public static final int MASK_LAST_FOUR = 0x0F;
    public static final int MASK_FIRST_TWO = 0xC0;
    public static final int MASK_LAST_TWO = 0x03;

    private Base64Constants() {
    }
}

package datautil;

/** Small helpers for strings and big-endian byte buffers. */
public final class DataUtils {
    private DataUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Writes value as four big-endian bytes at offset and returns the offset after them. */
    public static int storeU32(byte[] dst, int offset, int value) {
        dst[offset] = (byte) (value >> 24);
        dst[offset + 1] = (byte) (value >> 16);
        dst[offset + 2] = (byte) (value >> 8);
        dst[offset + 3] = (byte) value;
        return offset + 4;
    }
}

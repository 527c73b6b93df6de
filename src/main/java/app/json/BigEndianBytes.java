/*
 * Reads numbers stored most significant byte first from a byte array, starting at an offset.
 */
package app.json;

/**
 * Big-endian (network order) numbers in byte arrays.
 */
public final class BigEndianBytes {

    private BigEndianBytes() {
    }

    public static int toUnsignedShort(byte[] data, int offset) {
        // & 0xFF stops sign extension; for example, bytes 0x01, 0xFF give 511, not -1.
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    public static int toInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24)
                | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8)
                | (data[offset + 3] & 0xFF);
    }

    public static int readInt(byte[] data, int offset) {
        return toInt(data, offset);
    }

    public static long toLong(byte[] data, int offset) {
        // Each half is masked to unsigned before they are combined, so a negative low word can't
        // fill the high 32 bits.
        return ((toInt(data, offset) & 0xFFFFFFFFL) << 32) | (toInt(data, offset + 4) & 0xFFFFFFFFL);
    }
}

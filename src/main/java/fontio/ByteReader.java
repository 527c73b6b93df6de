/*
 * Reads bytes and big-endian 16- and 32-bit values from a window of length bytes that starts at
 * offset in data. Position counts from the window's start, and each read or skip moves it forward.
 * Going past the window throws a Woff2Exception instead of reading outside it.
 */
package fontio;

/** Reads big-endian values from a byte array, within a given range. */
public class ByteReader {
    private final byte[] data;
    private final int offset;
    private final int length;
    public long position;

    public ByteReader(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    private int next() {
        if (position >= length) {
            throw new woff2.Woff2Exception("Reading beyond the end of the data");
        }
        // The & 0xff gives 0 to 255, so a stored 0xFF becomes 255 rather than -1 before it is
        // shifted into a wider value.
        return data[offset + (int) position++] & 0xff;
    }

    public void skip(int n) {
        if (n < 0 || position + n > length) {
            throw new woff2.Woff2Exception("Skipping beyond the end of the data");
        }
        position += n;
    }

    public byte readByte() {
        return (byte) next();
    }

    public short readShort() {
        // Java evaluates the operands left to right, so the first byte read is the high one: the
        // bytes 0x12 and 0x34 give 0x1234.
        return (short) ((next() << 8) | next());
    }

    public int readInt() {
        return (next() << 24) | (next() << 16) | (next() << 8) | next();
    }
}

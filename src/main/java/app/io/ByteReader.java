package app.io;

/**
 * One length-prefixed record of a byte buffer, read at an offset: the first byte gives how many
 * bytes follow it. bytesRead is how far the reader moved, so the caller steps on to the next record.
 */
public class ByteReader {
    public final int bytesRead;

    public ByteReader(byte[] bytes, int offset) {
        int length = bytes[offset] & 0xff;
        bytesRead = Math.min(length + 1, bytes.length - offset);
    }
}

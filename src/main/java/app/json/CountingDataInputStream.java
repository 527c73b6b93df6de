/*
 * Reads big-endian primitives from a byte stream while counting the bytes consumed, so the current
 * offset stays known across mark and reset. Every typed read goes through read(byte[], int, int),
 * which advances position; mark saves it and reset restores it. Checked IOExceptions are rethrown
 * as RuntimeException, and short reads are rejected by checkEof.
 */
package app.json;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CountingDataInputStream extends FilterInputStream implements ExtendedDataInput {
    public int position = 0;
    public int mark = -1;

    public CountingDataInputStream(InputStream in) {
        // Wrapping a stream that lacks mark support in a BufferedInputStream makes mark and reset
        // usable whatever the source.
        super(!in.markSupported() ? new BufferedInputStream(in, 8096) : in);
    }

    public void readFullyRange(byte[] b, int off, int len) {
        try {
            int n = len;
            int count;
            // One read may return fewer bytes than asked, so this loops until n reaches zero or
            // end of stream; e.g. len 10 with 6 bytes left ends with checkEof(6, 10), which
            // throws.
            for(; n > 0; n -= count) {
                count = read(b, len - n + off, n);
                if (-1 == count) break;
            }
            checkEof(len - n, len);
        } catch(IOException _ex) {
            throw new RuntimeException(_ex);
        }
    }

    @Override
    public int readInt() {
        byte[] buf = new byte[4];

        try {
            int ret = read(buf);
            checkEof(ret, 4);
        } catch(IOException _ex) {
            throw new RuntimeException(_ex);
        }

        return BigEndianBytes.toInt(buf, 0);
    }

    /**
     * Passes when nothing was expected; otherwise actualLen must equal expectedLen exactly, so -1
     * or a short count throws.
     */
    public static void checkEof(int actualLen, int expectedLen) {
        if (expectedLen != 0 && (actualLen == -1 || actualLen != expectedLen)) {
            throw new RuntimeException("Unexpected end-of-file");
        }
    }

    @Override
    public long readLong() {
        byte[] buf = new byte[8];

        try {
            int ret = read(buf);
            checkEof(ret, 8);
        } catch(IOException _ex) {
            throw new RuntimeException(_ex);
        }

        return BigEndianBytes.toLong(buf, 0);
    }

    @Override
    public byte readByte() {
        return (byte) readUnsignedByte();
    }

    @Override
    public int readUnsignedByte() {
        byte[] buf = new byte[1];

        try {
            int ret = read(buf);
            checkEof(ret, 1);
        } catch(IOException _ex) {
            throw new RuntimeException(_ex);
        }

        // Masking gives 0 to 255, so a stored 0xFF yields 255 rather than -1; readByte casts it
        // back to a signed byte.
        return (short) (buf[0] & 255);
    }

    @Override
    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    @Override
    public int available() {
        try {
            return super.available();
        } catch(IOException _ex) {
            throw new RuntimeException(_ex);
        }
    }

    @Override
    public short readShort() {
        return (short) readUnsignedShort();
    }

    @Override
    public int readUnsignedShort() {
        byte[] buf = new byte[2];

        try {
            int ret = read(buf);
            checkEof(ret, 2);
        } catch(IOException _ex) {
            throw new RuntimeException(_ex);
        }

        return BigEndianBytes.toUnsignedShort(buf, 0);
    }

    public long readUnsignedInt() {
        // The long mask widens without sign extension, so an int of -1 becomes 4294967295.
        return readInt() & 0xffffffffL;
    }

    @Override
    public void readFully(byte[] b) {
        readFullyRange(b, 0, b.length);
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        // Records the counted offset alongside the underlying stream's mark.
        mark = position;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // The saved count is kept after use, so every reset after a mark rewinds position.
        if (mark > -1) {
            position = mark;
        }
    }

    // Counts the bytes read so the position can be tracked across mark/reset.
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int ret = super.read(b, off, len);
        if (ret > 0) position += ret;
        return ret;
    }
}

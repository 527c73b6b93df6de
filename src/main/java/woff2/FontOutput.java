package woff2;

/** The buffer a decoded font is written into; position is how far it has been written. */
public class FontOutput {
    private final byte[] buf;
    private final int size;
    public int position;

    public FontOutput(byte[] buf, int size) {
        this.buf = buf;
        this.size = size;
    }

    public void write(byte[] src, int srcOffset, int dstOffset, int n) {
        if (dstOffset > size || size - dstOffset < n) {
            throw new Woff2Exception("Writing beyond the end of the font");
        }
        System.arraycopy(src, srcOffset, buf, dstOffset, n);
        position = Math.max(position, dstOffset + n);
    }
}

package woff2;

/** A WOFF2 table directory entry, and the sfnt table checksum. */
public final class Woff2Tables {
    private Woff2Tables() {
    }

    /** One table: where it is in the decompressed data, and where it goes in the font. */
    public static class Table implements Comparable<Table> {
        public int tag;
        public int flags;
        public int srcOffset;
        public int srcLength;
        public int transformLength;
        public int dstOffset;
        public int dstLength;

        @Override
        public int compareTo(Table o) {
            return Long.compare(tag & 0xffffffffL, o.tag & 0xffffffffL);
        }
    }

    /** The sfnt checksum: the sum of the big-endian 32-bit words, the last one padded with zeros. */
    public static int computeChecksum(byte[] buf, int offset, int size) {
        int checksum = 0;
        int end = offset + (size & ~3);
        int i = offset;
        for (; i < end; i += 4) {
            checksum += ((buf[i] & 0xff) << 24) | ((buf[i + 1] & 0xff) << 16)
                    | ((buf[i + 2] & 0xff) << 8) | (buf[i + 3] & 0xff);
        }
        if (i < offset + size) {
            int v = 0;
            for (int shift = 24; i < offset + size; i++, shift -= 8) {
                v |= (buf[i] & 0xff) << shift;
            }
            checksum += v;
        }
        return checksum;
    }
}

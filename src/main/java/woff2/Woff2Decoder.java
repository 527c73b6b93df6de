package woff2;

import datautil.DataUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The parts of WOFF2 decoding around the header that AppUtils reads: the header and collection
 * structures, the sfnt offset table, and rebuilding each font's tables from the decompressed data
 * (WOFF2 specification, section 5 and 6).
 */
public final class Woff2Decoder {
    private static final int HEAD_TAG = 0x68656164;
    private static final int TRANSFORMED = 0x100;

    private Woff2Decoder() {
    }

    /** The WOFF2 header and table directory. */
    public static class Woff2Header {
        public int flavor;
        public int headerVersion;
        public short numTables;
        public long compressedOffset;
        public int compressedLength;
        public int uncompressedSize;
        public Woff2Tables.Table[] tables;
        public TtcFont[] ttcFonts;
    }

    /** One font of a collection: its flavor and the indices of its tables. */
    public static class TtcFont {
        public int flavor;
        public int dstOffset;
        public int headerChecksum;
        public short[] tableIndices;
    }

    /** For one font: where each table's entry sits in the written offset table, by tag. */
    public static class FontInfo {
        public final Map<Integer, Integer> tableEntryByTag = new HashMap<>();
    }

    /** What rebuilding the fonts needs to carry from font to font. */
    public static class RebuildMetadata {
        public int headerChecksum;
        public FontInfo[] fontInfos;
        /** Checksums of tables already written, by table, so a collection writes a shared table once. */
        final Map<Woff2Tables.Table, Integer> checksums = new HashMap<>();
    }

    /** The size of the sfnt (or collection) header and table directories that come before the tables. */
    public static long computeOffsetToFirstTable(Woff2Header header) {
        long offset = 12 + 16L * header.numTables;
        if (header.headerVersion != 0) {
            offset = 12 + 4L * header.ttcFonts.length;
            if (header.headerVersion == 0x00020000) {
                offset += 12;
            }
            for (TtcFont font : header.ttcFonts) {
                offset += 12 + 16L * font.tableIndices.length;
            }
        }
        return offset;
    }

    /** Writes an sfnt offset table header at offset and returns the offset after it. */
    public static int storeOffsetTable(byte[] buf, int offset, int flavor, int numTables) {
        offset = DataUtils.storeU32(buf, offset, flavor);
        int maxPow2 = 0;
        while (1 << (maxPow2 + 1) <= numTables) {
            maxPow2++;
        }
        int searchRange = (1 << maxPow2) << 4;
        offset = storeU16(buf, offset, numTables);
        offset = storeU16(buf, offset, searchRange);
        offset = storeU16(buf, offset, maxPow2);
        return storeU16(buf, offset, (numTables << 4) - searchRange);
    }

    private static int storeU16(byte[] buf, int offset, int value) {
        buf[offset] = (byte) (value >> 8);
        buf[offset + 1] = (byte) value;
        return offset + 2;
    }

    /**
     * Writes the tables of font fontIndex after what is already in out, fills in their directory
     * entries, and sets head's checkSumAdjustment. Transformed glyf and loca tables (the glyph
     * stream encoding) are not rebuilt here: such a font is refused.
     */
    public static void reconstructFont(byte[] data, int offset, int length, RebuildMetadata metadata,
                                       Woff2Header header, int fontIndex, FontOutput out) {
        Woff2Tables.Table[] tables;
        int fontChecksum;
        if (header.headerVersion != 0) {
            TtcFont font = header.ttcFonts[fontIndex];
            tables = new Woff2Tables.Table[font.tableIndices.length];
            for (int i = 0; i < tables.length; i++) {
                tables[i] = header.tables[font.tableIndices[i]];
            }
            fontChecksum = font.headerChecksum;
        } else {
            tables = header.tables;
            fontChecksum = metadata.headerChecksum;
        }
        FontInfo info = metadata.fontInfos[fontIndex];
        int destOffset = out.position;
        Woff2Tables.Table head = null;
        for (Woff2Tables.Table table : tables) {
            if ((table.flags & TRANSFORMED) != 0) {
                throw new Woff2Exception("Woff2 transformed table reconstruction is not supported");
            }
            if (table.srcOffset < 0 || table.srcOffset + table.srcLength > length) {
                throw new Woff2Exception("Woff2 table data out of range");
            }
            int checksum;
            Integer known = metadata.checksums.get(table);
            if (known != null) {
                if (fontIndex == 0) {
                    throw new Woff2Exception("Woff2 table reused in the first font");
                }
                checksum = known;
            } else {
                int src = offset + table.srcOffset;
                if (table.tag == HEAD_TAG) {
                    if (table.srcLength < 12) {
                        throw new Woff2Exception("Woff2 head table too short");
                    }
                    // checkSumAdjustment is left at 0 while the checksums are summed
                    DataUtils.storeU32(data, src + 8, 0);
                }
                table.dstOffset = destOffset;
                table.dstLength = table.srcLength;
                out.write(data, src, destOffset, table.srcLength);
                checksum = Woff2Tables.computeChecksum(data, src, table.srcLength);
                metadata.checksums.put(table, checksum);
                // the padding to four bytes stays zero
                destOffset = (destOffset + table.dstLength + 3) & ~3;
            }
            if (table.tag == HEAD_TAG) {
                head = table;
            }
            byte[] entry = new byte[12];
            DataUtils.storeU32(entry, 0, checksum);
            DataUtils.storeU32(entry, 4, table.dstOffset);
            DataUtils.storeU32(entry, 8, table.dstLength);
            Integer entryOffset = info.tableEntryByTag.get(table.tag);
            if (entryOffset == null) {
                throw new Woff2Exception("Woff2 table missing from the font directory");
            }
            out.write(entry, 0, entryOffset + 4, 12);
            fontChecksum += checksum;
            fontChecksum += Woff2Tables.computeChecksum(entry, 0, 12);
        }
        if (head != null) {
            byte[] adjustment = new byte[4];
            DataUtils.storeU32(adjustment, 0, 0xB1B0AFBA - fontChecksum);
            out.write(adjustment, 0, head.dstOffset + 8, 4);
        }
    }
}

/*
 * Turns a parsed WOFF2 header and its decompressed table data into sfnt bytes in a FontOutput.
 * reconstructFont needs the directory laid out first: computeOffsetToFirstTable sizes it,
 * storeOffsetTable writes a font's header, and each FontInfo's tableEntryByTag must already be
 * filled. reconstructFont then runs once per font, copying plain tables and rebuilding transformed
 * glyf, loca and hmtx, then filling each directory entry's checksum, offset and length.
 * RebuildMetadata is shared across those calls, so a table written for an earlier font is pointed
 * to rather than written again.
 */
package woff2;

import datautil.DataUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The parts of WOFF2 decoding around the header that AppUtils reads: the header and collection
 * structures, the sfnt offset table, and rebuilding each font's tables from the decompressed data,
 * including the transformed glyf, loca and hmtx tables (WOFF2 specification, sections 5 and 6).
 */
public final class Woff2Decoder {
    /**
     * Each tag is its four ASCII letters packed big-endian, as KnownTags builds them.
     */
    private static final int HEAD_TAG = 0x68656164;
    private static final int HHEA_TAG = 0x68686561;
    private static final int HMTX_TAG = 0x686d7478;
    private static final int GLYF_TAG = 0x676c7966;
    private static final int LOCA_TAG = 0x6c6f6361;
    /**
     * Bit of Table.flags marking a table stored in transformed form; reconstructFont sends such
     * tables to the glyf, loca or hmtx rebuild.
     */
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
        /**
         * Every table in the file; a collection font picks its own tables by index.
         */
        public Woff2Tables.Table[] tables;
        public TtcFont[] ttcFonts;
    }

    /** One font of a collection: its flavor and the indices of its tables. */
    public static class TtcFont {
        public int flavor;
        public int dstOffset;
        /**
         * Starting value of this font's checksum in reconstructFont.
         */
        public int headerChecksum;
        /**
         * Indices into Woff2Header.tables; several fonts may list the same index.
         */
        public short[] tableIndices;
    }

    /** For one font: where each table's entry sits in the written offset table, by tag. */
    public static class FontInfo {
        /**
         * Maps a tag to the offset in out of its 16-byte directory entry; it must be filled before
         * reconstructFont runs.
         */
        public final Map<Integer, Integer> tableEntryByTag = new HashMap<>();
        /** What rebuilding glyf leaves for hmtx: the glyph count, loca's format, hhea's metric count, each glyph's xMin. */
        int numGlyphs;
        int indexFormat;
        int numHMetrics;
        /**
         * Empty until reconstructGlyf sets one entry per glyph; reconstructHmtx checks the length
         * against numGlyphs.
         */
        short[] xMins = new short[0];
    }

    /** What rebuilding the fonts needs to carry from font to font. */
    public static class RebuildMetadata {
        /**
         * Starting checksum for a single, non-collection font.
         */
        public int headerChecksum;
        /**
         * One per font, indexed by fontIndex.
         */
        public FontInfo[] fontInfos;
        /** Checksums of tables already written, by table, so a collection writes a shared table once. */
        final Map<Woff2Tables.Table, Integer> checksums = new HashMap<>();
    }

    /** The size of the sfnt (or collection) header and table directories that come before the tables. */
    public static long computeOffsetToFirstTable(Woff2Header header) {
        // A single font has a 12-byte header and a 16-byte entry per table: 10 tables give 172.
        long offset = 12 + 16L * header.numTables;
        if (header.headerVersion != 0) {
            // A collection header is 12 bytes plus 4 per font, plus 12 for version 2.0; each font
            // then adds its own 12-byte header and entries. Two fonts with 5 and 6 tables under
            // version 1 give 20 + 92 + 108 = 220.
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
        // maxPow2 ends as the largest k with 2^k <= numTables, or 0 for 0 or 1 tables. For 10
        // tables, 8 <= 10 < 16 gives 3, so searchRange is 128 and rangeShift is 160 - 128 = 32;
        // the method returns offset + 12.
        while (1 << (maxPow2 + 1) <= numTables) {
            maxPow2++;
        }
        int searchRange = (1 << maxPow2) << 4;
        offset = storeU16(buf, offset, numTables);
        offset = storeU16(buf, offset, searchRange);
        offset = storeU16(buf, offset, maxPow2);
        return storeU16(buf, offset, (numTables << 4) - searchRange);
    }

    /**
     * Big-endian, keeping only the low 16 bits, so a negative value is written as its two's
     * complement.
     */
    private static int storeU16(byte[] buf, int offset, int value) {
        buf[offset] = (byte) (value >> 8);
        buf[offset + 1] = (byte) value;
        return offset + 2;
    }

    private static int readU16(byte[] buf, int offset) {
        return ((buf[offset] & 0xff) << 8) | (buf[offset + 1] & 0xff);
    }

    /**
     * The result is signed, so callers wanting an unsigned size mask it with 0xffffffffL.
     */
    private static int readU32(byte[] buf, int offset) {
        return (readU16(buf, offset) << 16) | readU16(buf, offset + 2);
    }

    /** Appends data to out, then zeros up to the next multiple of four. */
    private static void append(FontOutput out, byte[] data, int offset, int n) {
        // FontOutput.write moves position past the new bytes, so successive calls lay data end to
        // end; write throws if that would pass the buffer's size.
        out.write(data, offset, out.position, n);
    }

    private static void pad4(FontOutput out) {
        // Rounds up to a multiple of four: position 13 gets 3 zero bytes, position 16 gets none.
        int pad = ((out.position + 3) & ~3) - out.position;
        if (pad > 0) {
            out.write(new byte[pad], 0, out.position, pad);
        }
    }

    /**
     * The first table with the tag, or null when the font has none.
     */
    private static Woff2Tables.Table findTable(Woff2Tables.Table[] tables, int tag) {
        for (Woff2Tables.Table table : tables) {
            if (table.tag == tag) {
                return table;
            }
        }
        return null;
    }

    /**
     * Writes the tables of font fontIndex after what is already in out, fills in their directory
     * entries, and sets head's checkSumAdjustment.
     */
    public static void reconstructFont(byte[] data, int offset, int length, RebuildMetadata metadata,
                                       Woff2Header header, int fontIndex, FontOutput out) {
        Woff2Tables.Table[] tables;
        int fontChecksum;
        // A collection font takes its own subset of the shared table array and its own header
        // checksum; a single font uses every table and the checksum from metadata.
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
        Woff2Tables.Table glyf = findTable(tables, GLYF_TAG);
        Woff2Tables.Table loca = findTable(tables, LOCA_TAG);
        // glyf and loca must be both present or both absent, and because rebuilding glyf also
        // writes loca, they must also share their transform state.
        if ((glyf == null) != (loca == null)) {
            throw new Woff2Exception("Woff2 font has glyf without loca or loca without glyf");
        }
        if (glyf != null && (glyf.flags & TRANSFORMED) != (loca.flags & TRANSFORMED)) {
            throw new Woff2Exception("Woff2 glyf and loca must be transformed together");
        }
        // Tracks where the next table starts; it is reset after padding, so every table begins on
        // a 4-byte boundary.
        int destOffset = out.position;
        // One-element out-parameter: reconstructGlyf stores loca's checksum here for loca's own
        // later iteration, so loca must come after glyf in tables.
        int[] locaChecksum = new int[1];
        Woff2Tables.Table head = null;
        for (Woff2Tables.Table table : tables) {
            // Widening to long stops srcOffset + srcLength from wrapping past Integer.MAX_VALUE
            // and slipping under length.
            if (table.srcOffset < 0 || (long) table.srcOffset + table.srcLength > length) {
                throw new Woff2Exception("Woff2 table data out of range");
            }
            int src = offset + table.srcOffset;
            // numberOfHMetrics sits at byte 34 of hhea. reconstructHmtx reads it, along with
            // glyf's glyph count and xMins, from info, so hhea and glyf must come before a
            // transformed hmtx in tables.
            if (table.tag == HHEA_TAG) {
                if (table.srcLength < 36) {
                    throw new Woff2Exception("Woff2 hhea table too short");
                }
                info.numHMetrics = readU16(data, src + 34);
            }
            int checksum;
            // A table already in checksums was written for an earlier font; its dstOffset from
            // then is kept, so the entry points at the same bytes and nothing is appended.
            Integer known = metadata.checksums.get(table);
            if (known != null) {
                if (fontIndex == 0) {
                    throw new Woff2Exception("Woff2 table reused in the first font");
                }
                checksum = known;
            } else {
                if ((table.flags & TRANSFORMED) == 0) {
                    if (table.tag == HEAD_TAG) {
                        if (table.srcLength < 12) {
                            throw new Woff2Exception("Woff2 head table too short");
                        }
                        // checkSumAdjustment is left at 0 while the checksums are summed
                        DataUtils.storeU32(data, src + 8, 0);
                    }
                    // The zeroing above is done in data itself, so the copied head holds 0 there
                    // until this method writes the real adjustment at the end.
                    table.dstOffset = destOffset;
                    checksum = Woff2Tables.computeChecksum(data, src, table.srcLength);
                    append(out, data, src, table.srcLength);
                } else if (table.tag == GLYF_TAG) {
                    table.dstOffset = destOffset;
                    checksum = reconstructGlyf(data, src, table, loca, locaChecksum, info, out);
                } else if (table.tag == LOCA_TAG) {
                    // written with glyf
                    checksum = locaChecksum[0];
                } else if (table.tag == HMTX_TAG) {
                    table.dstOffset = destOffset;
                    checksum = reconstructHmtx(data, src, table.srcLength, info, out);
                } else {
                    throw new Woff2Exception("Woff2 transform of an unknown table");
                }
                // Cached so a later font sharing this table reuses the checksum instead of
                // rewriting the table.
                metadata.checksums.put(table, checksum);
            }
            if (table.tag == HEAD_TAG) {
                head = table;
            }
            // These 12 bytes are checksum, offset and length; writing them at entryOffset + 4
            // leaves the entry's leading 4-byte tag untouched.
            byte[] entry = new byte[12];
            DataUtils.storeU32(entry, 0, checksum);
            DataUtils.storeU32(entry, 4, table.dstOffset);
            DataUtils.storeU32(entry, 8, table.dstLength);
            Integer entryOffset = info.tableEntryByTag.get(table.tag);
            if (entryOffset == null) {
                throw new Woff2Exception("Woff2 table missing from the font directory");
            }
            out.write(entry, 0, entryOffset + 4, 12);
            // Adds every table's checksum, and that of its entry bytes, to the starting value; int
            // addition wraps modulo 2^32 as sfnt checksums do.
            fontChecksum += checksum;
            fontChecksum += Woff2Tables.computeChecksum(entry, 0, 12);
            pad4(out);
            // Padding counts here, so this fails only when the declared dstLength reaches past
            // what was actually written.
            if ((long) table.dstOffset + table.dstLength > out.position) {
                throw new Woff2Exception("Woff2 table written short");
            }
            destOffset = out.position;
        }
        // Only after every table is summed is checkSumAdjustment at head's bytes 8 to 11 set to
        // 0xB1B0AFBA minus the total, so the font as a whole sums to the constant the sfnt format
        // fixes.
        if (head != null) {
            if (head.dstLength < 12) {
                throw new Woff2Exception("Woff2 head table too short");
            }
            byte[] adjustment = new byte[4];
            DataUtils.storeU32(adjustment, 0, 0xB1B0AFBA - fontChecksum);
            out.write(adjustment, 0, head.dstOffset + 8, 4);
        }
    }

    /** A cursor over one of the transformed glyf table's streams. */
    private static final class Stream {
        final byte[] buf;
        final int start;
        final int end;
        /**
         * Absolute index into buf, running from start up to end.
         */
        int pos;

        Stream(byte[] buf, int start, int length) {
            this.buf = buf;
            this.start = start;
            this.end = start + length;
            this.pos = start;
        }

        int remaining() {
            return end - pos;
        }

        /**
         * Every read calls this first, so a count that is negative or longer than what is left
         * throws instead of reading into the next stream's bytes.
         */
        void need(int n) {
            if (n < 0 || n > end - pos) {
                throw new Woff2Exception("Woff2 glyf stream ended early");
            }
        }

        int u8() {
            need(1);
            return buf[pos++] & 0xff;
        }

        int u16() {
            need(2);
            int v = readU16(buf, pos);
            pos += 2;
            return v;
        }

        /**
         * The same 255UInt16 coding as VarInts.read255UShort, but bounds-checked.
         */
        int u255() {
            int code = u8();
            if (code == 253) {
                return u16();
            } else if (code == 255) {
                return u8() + 253;
            } else if (code == 254) {
                return u8() + 253 * 2;
            }
            return code;
        }

        void read(byte[] dst, int dstOffset, int n) {
            need(n);
            System.arraycopy(buf, pos, dst, dstOffset, n);
            pos += n;
        }

        void skip(int n) {
            need(n);
            pos += n;
        }
    }

    /** Rebuilds glyf and, after it, loca from the transformed glyf table; returns glyf's checksum. */
    private static int reconstructGlyf(byte[] data, int src, Woff2Tables.Table glyfTable, Woff2Tables.Table locaTable,
                                       int[] locaChecksum, FontInfo info, FontOutput out) {
        // The transformed header is 36 bytes: option flags at byte 2, glyph count at 4, loca
        // format at 6, then seven 32-bit stream sizes from byte 8.
        int size = glyfTable.srcLength;
        if (size < 36) {
            throw new Woff2Exception("Woff2 transformed glyf too short");
        }
        int optionFlags = readU16(data, src + 2);
        info.numGlyphs = readU16(data, src + 4);
        info.indexFormat = readU16(data, src + 6);
        int numGlyphs = info.numGlyphs;
        // Long-format loca has 4-byte entries and short format 2-byte ones, one per glyph plus an
        // end entry: 100 glyphs in short format need 202 bytes.
        long expectedLoca = (info.indexFormat != 0 ? 4L : 2L) * (numGlyphs + 1);
        if (locaTable.dstLength != expectedLoca) {
            throw new Woff2Exception("Woff2 loca length does not match the glyph count");
        }
        Stream[] streams = new Stream[7];
        int offset = 36;
        // The seven streams lie back to back after the header; each size is read unsigned and
        // checked against what is left of the table, so every Stream stays inside it.
        for (int i = 0; i < 7; i++) {
            long streamSize = readU32(data, src + 8 + 4 * i) & 0xffffffffL;
            if (streamSize > size - offset) {
                throw new Woff2Exception("Woff2 glyf stream out of range");
            }
            streams[i] = new Stream(data, src + offset, (int) streamSize);
            offset += (int) streamSize;
        }
        Stream nContourStream = streams[0];
        Stream nPointsStream = streams[1];
        Stream flagStream = streams[2];
        Stream glyphStream = streams[3];
        Stream compositeStream = streams[4];
        Stream bboxStream = streams[5];
        Stream instructionStream = streams[6];
        int overlapBitmap = -1;
        // Option bit 0 adds an overlap bitmap after the streams, one bit per glyph: 10 glyphs take
        // 2 bytes.
        if ((optionFlags & 1) != 0) {
            int overlapLength = (numGlyphs + 7) >> 3;
            if (overlapLength > size - offset) {
                throw new Woff2Exception("Woff2 overlap bitmap out of range");
            }
            overlapBitmap = src + offset;
        }
        // The bbox stream opens with a bitmap of one bit per glyph, rounded up to whole 32-bit
        // words (10 glyphs take 4 bytes, 33 take 8); skipping it checks its bounds and leaves pos
        // on the first bbox.
        int bboxBitmap = bboxStream.pos;
        bboxStream.skip(((numGlyphs + 31) >> 5) << 2);

        int glyfStart = out.position;
        int glyfChecksum = 0;
        int[] locaValues = new int[numGlyphs + 1];
        info.xMins = new short[numGlyphs];
        for (int i = 0; i < numGlyphs; i++) {
            // Bits run most significant first: glyph 9 is byte 1, mask 0x40.
            boolean haveBbox = (data[bboxBitmap + (i >> 3)] & (0x80 >> (i & 7))) != 0;
            int nContours = nContourStream.u16();
            // A glyph with 0 contours and no bbox keeps these values, so it adds no bytes and its
            // loca entry equals the next glyph's.
            byte[] glyph = new byte[0];
            int glyphSize = 0;
            if (nContours == 0xffff) {
                // composite glyph: the bbox is always given
                if (!haveBbox) {
                    throw new Woff2Exception("Woff2 composite glyph without bbox");
                }
                int compositeStart = compositeStream.pos;
                boolean haveInstructions = false;
                // Seeded with the more-components bit so the loop runs at least once.
                int flags = 0x20;
                // This first pass only measures the components. After its flags, each has a 2-byte
                // glyph index, arguments of 4 bytes when bit 0x1 is set and 2 otherwise, and 2, 4
                // or 8 bytes of scale for bits 0x8, 0x40 or 0x80. Flags 0x0021 thus skip 6 bytes
                // and ask for another component.
                while ((flags & 0x20) != 0) {
                    flags = compositeStream.u16();
                    haveInstructions |= (flags & 0x100) != 0;
                    int argSize = 2 + ((flags & 0x1) != 0 ? 4 : 2);
                    if ((flags & 0x8) != 0) {
                        argSize += 2;
                    } else if ((flags & 0x40) != 0) {
                        argSize += 4;
                    } else if ((flags & 0x80) != 0) {
                        argSize += 8;
                    }
                    compositeStream.skip(argSize);
                }
                int compositeSize = compositeStream.pos - compositeStart;
                // Rewinding lets the copy below read the measured bytes again.
                compositeStream.pos = compositeStart;
                int instructionSize = haveInstructions ? glyphStream.u255() : 0;
                // The 12 bytes are 2 for nContours, 8 for the bbox and 2 for the instruction
                // length.
                glyph = new byte[12 + compositeSize + instructionSize];
                storeU16(glyph, 0, nContours);
                bboxStream.read(glyph, 2, 8);
                glyphSize = 10;
                compositeStream.read(glyph, glyphSize, compositeSize);
                glyphSize += compositeSize;
                if (haveInstructions) {
                    glyphSize = storeU16(glyph, glyphSize, instructionSize);
                    instructionStream.read(glyph, glyphSize, instructionSize);
                    glyphSize += instructionSize;
                }
            } else if (nContours > 0) {
                // simple glyph
                int[] pointsPerContour = new int[nContours];
                int totalPoints = 0;
                for (int j = 0; j < nContours; j++) {
                    pointsPerContour[j] = nPointsStream.u255();
                    totalPoints += pointsPerContour[j];
                }
                // One flag byte per point is checked up front, before tripletDecode reads them.
                flagStream.need(totalPoints);
                int[] xs = new int[totalPoints];
                int[] ys = new int[totalPoints];
                boolean[] onCurve = new boolean[totalPoints];
                tripletDecode(flagStream, glyphStream, totalPoints, xs, ys, onCurve);
                // The instruction length follows the glyph's coordinate triplets in the glyph
                // stream.
                int instructionSize = glyphStream.u255();
                // These caps keep the buffer size below 2^31: 5 * 2^27 plus 2^30 plus the header
                // and end points stays in int range.
                if (totalPoints >= (1 << 27) || instructionSize >= (1 << 30)) {
                    throw new Woff2Exception("Woff2 glyph too large");
                }
                // The buffer allows 5 bytes per point, one flag and up to two each for x and y;
                // storePoints may use less and returns the real size.
                glyph = new byte[12 + 2 * nContours + 5 * totalPoints + instructionSize];
                storeU16(glyph, 0, nContours);
                if (haveBbox) {
                    bboxStream.read(glyph, 2, 8);
                } else {
                    computeBbox(totalPoints, xs, ys, glyph);
                }
                glyphSize = 10;
                int endPoint = -1;
                // End points are running totals less one: contours of 4 and 3 points end at 3 and
                // 6, and each must fit in 16 bits.
                for (int j = 0; j < nContours; j++) {
                    endPoint += pointsPerContour[j];
                    if (endPoint >= 65536) {
                        throw new Woff2Exception("Woff2 glyph has too many points");
                    }
                    glyphSize = storeU16(glyph, glyphSize, endPoint);
                }
                glyphSize = storeU16(glyph, glyphSize, instructionSize);
                instructionStream.read(glyph, glyphSize, instructionSize);
                glyphSize += instructionSize;
                boolean overlap = overlapBitmap >= 0 && (data[overlapBitmap + (i >> 3)] & (0x80 >> (i & 7))) != 0;
                glyphSize = storePoints(totalPoints, xs, ys, onCurve, overlap, glyph, glyphSize);
            } else if (haveBbox) {
                // an empty glyph has no bbox
                throw new Woff2Exception("Woff2 empty glyph with bbox");
            }
            // Loca values are offsets from the start of glyf, taken before the glyph is appended.
            locaValues[i] = out.position - glyfStart;
            append(out, glyph, 0, glyphSize);
            // Padding each glyph to 4 bytes keeps loca values even, so short format's halving
            // loses nothing, and keeps each glyph's words aligned with the table's, so per-glyph
            // checksums add up to glyf's.
            pad4(out);
            glyfChecksum += Woff2Tables.computeChecksum(glyph, 0, glyphSize);
            // nContours is read unsigned, so composites (0xffff) also record their xMin; empty
            // glyphs keep 0, which reconstructHmtx then uses as their derived lsb.
            if (nContours > 0) {
                info.xMins[i] = (short) readU16(glyph, 2);
            }
        }
        // glyf's length includes the last glyph's padding; loca starts right after it, and loca's
        // last entry is that length.
        glyfTable.dstLength = out.position - glyfTable.dstOffset;
        locaTable.dstOffset = out.position;
        locaValues[numGlyphs] = glyfTable.dstLength;
        byte[] locaBytes = new byte[(int) expectedLoca];
        int p = 0;
        // Long format stores each offset as is; short format stores offset / 2.
        for (int value : locaValues) {
            if (info.indexFormat != 0) {
                p = DataUtils.storeU32(locaBytes, p, value);
            } else {
                p = storeU16(locaBytes, p, value >> 1);
            }
        }
        // Handed back through locaChecksum for loca's entry; the padding after loca comes from
        // reconstructFont's pad4 once this glyf iteration returns.
        locaChecksum[0] = Woff2Tables.computeChecksum(locaBytes, 0, locaBytes.length);
        append(out, locaBytes, 0, locaBytes.length);
        locaTable.dstLength = out.position - locaTable.dstOffset;
        return glyfChecksum;
    }

    /**
     * Bit 0 set means the magnitude stays positive; callers pass flag >> 1 to use bit 1 for y.
     */
    private static int withSign(int flag, int value) {
        return (flag & 1) != 0 ? value : -value;
    }

    /** Decodes the points of a simple glyph from its flags and coordinate triplets. */
    private static void tripletDecode(Stream flagStream, Stream glyphStream, int nPoints,
                                      int[] xs, int[] ys, boolean[] onCurve) {
        // Every point takes at least one coordinate byte, so a glyph stream with fewer bytes left
        // than points is rejected early.
        if (nPoints > glyphStream.remaining()) {
            throw new Woff2Exception("Woff2 glyph coordinates out of range");
        }
        byte[] in = glyphStream.buf;
        int x = 0;
        int y = 0;
        for (int i = 0; i < nPoints; i++) {
            int flag = flagStream.u8();
            // A clear high bit marks an on-curve point; the low 7 bits choose the triplet coding.
            onCurve[i] = (flag >> 7) == 0;
            flag &= 0x7f;
            // Flags 0-83 use 1 byte, 84-119 use 2, 120-123 use 3 and 124-127 use 4.
            int nBytes = flag < 84 ? 1 : flag < 120 ? 2 : flag < 124 ? 3 : 4;
            glyphStream.need(nBytes);
            int t = glyphStream.pos;
            int dx;
            int dy;
            // Below 10, only dy is coded: 8 bits plus a high part from flag bits 1-3, so flag 3
            // with byte 5 gives +261. Flags 10-19 do the same for dx.
            if (flag < 10) {
                dx = 0;
                dy = withSign(flag, ((flag & 14) << 7) + (in[t] & 0xff));
            } else if (flag < 20) {
                dx = withSign(flag, (((flag - 10) & 14) << 7) + (in[t] & 0xff));
                dy = 0;
            } else if (flag < 84) {
                int b0 = flag - 20;
                int b1 = in[t] & 0xff;
                dx = withSign(flag, 1 + (b0 & 0x30) + (b1 >> 4));
                dy = withSign(flag >> 1, 1 + ((b0 & 0x0c) << 2) + (b1 & 0x0f));
            } else if (flag < 120) {
                int b0 = flag - 84;
                dx = withSign(flag, 1 + ((b0 / 12) << 8) + (in[t] & 0xff));
                dy = withSign(flag >> 1, 1 + (((b0 % 12) >> 2) << 8) + (in[t + 1] & 0xff));
            } else if (flag < 124) {
                int b2 = in[t + 1] & 0xff;
                dx = withSign(flag, ((in[t] & 0xff) << 4) + (b2 >> 4));
                dy = withSign(flag >> 1, ((b2 & 0x0f) << 8) + (in[t + 2] & 0xff));
            } else {
                dx = withSign(flag, ((in[t] & 0xff) << 8) + (in[t + 1] & 0xff));
                dy = withSign(flag >> 1, ((in[t + 2] & 0xff) << 8) + (in[t + 3] & 0xff));
            }
            glyphStream.pos += nBytes;
            // Deltas accumulate, so xs and ys hold absolute coordinates from (0, 0).
            x += dx;
            y += dy;
            xs[i] = x;
            ys[i] = y;
        }
    }

    /**
     * Writes xMin, yMin, xMax and yMax as 16-bit values at bytes 2 to 9 of the glyph; with no
     * points all four stay 0.
     */
    private static void computeBbox(int n, int[] xs, int[] ys, byte[] dst) {
        int xMin = 0;
        int yMin = 0;
        int xMax = 0;
        int yMax = 0;
        if (n > 0) {
            xMin = xMax = xs[0];
            yMin = yMax = ys[0];
        }
        for (int i = 1; i < n; i++) {
            xMin = Math.min(xMin, xs[i]);
            xMax = Math.max(xMax, xs[i]);
            yMin = Math.min(yMin, ys[i]);
            yMax = Math.max(yMax, ys[i]);
        }
        int p = storeU16(dst, 2, xMin);
        p = storeU16(dst, p, yMin);
        p = storeU16(dst, p, xMax);
        storeU16(dst, p, yMax);
    }

    /** Writes the flags and coordinates of a simple glyph after its instructions; returns the glyph's size. */
    private static int storePoints(int n, int[] xs, int[] ys, boolean[] onCurve, boolean overlap,
                                   byte[] dst, int flagOffset) {
        // The first pass builds TrueType simple-glyph flags and counts coordinate bytes; the
        // second writes all x deltas, then y deltas after them.
        int lastFlag = -1;
        int repeatCount = 0;
        int lastX = 0;
        int lastY = 0;
        int xBytes = 0;
        int yBytes = 0;
        for (int i = 0; i < n; i++) {
            int flag = onCurve[i] ? 0x01 : 0;
            if (overlap && i == 0) {
                flag |= 0x40;
            }
            int dx = xs[i] - lastX;
            int dy = ys[i] - lastY;
            // A zero delta takes no bytes and sets the same-as-before bit (0x10 for x). A delta
            // within 255 either way takes one magnitude byte and short bit 0x02, with 0x10 then
            // meaning positive. Larger deltas take two signed bytes.
            if (dx == 0) {
                flag |= 0x10;
            } else if (dx > -256 && dx < 256) {
                flag |= 0x02 | (dx > 0 ? 0x10 : 0);
                xBytes += 1;
            } else {
                xBytes += 2;
            }
            if (dy == 0) {
                flag |= 0x20;
            } else if (dy > -256 && dy < 256) {
                flag |= 0x04 | (dy > 0 ? 0x20 : 0);
                yBytes += 1;
            } else {
                yBytes += 2;
            }
            // A flag equal to the last one is not written again: the repeat bit goes on the last
            // written flag byte and a count byte follows, so three equal flags F give F|0x08, 2.
            // After 255 repeats a new flag byte starts.
            if (flag == lastFlag && repeatCount != 255) {
                dst[flagOffset - 1] |= 0x08;
                repeatCount++;
            } else {
                if (repeatCount != 0) {
                    dst[flagOffset++] = (byte) repeatCount;
                }
                dst[flagOffset++] = (byte) flag;
                repeatCount = 0;
            }
            lastX = xs[i];
            lastY = ys[i];
            lastFlag = flag;
        }
        if (repeatCount != 0) {
            dst[flagOffset++] = (byte) repeatCount;
        }
        // Counting the x bytes first fixes where the y coordinates begin.
        int xOffset = flagOffset;
        int yOffset = flagOffset + xBytes;
        lastX = 0;
        lastY = 0;
        for (int i = 0; i < n; i++) {
            int dx = xs[i] - lastX;
            if (dx != 0) {
                if (dx > -256 && dx < 256) {
                    dst[xOffset++] = (byte) Math.abs(dx);
                } else {
                    xOffset = storeU16(dst, xOffset, dx);
                }
            }
            lastX += dx;
            int dy = ys[i] - lastY;
            if (dy != 0) {
                if (dy > -256 && dy < 256) {
                    dst[yOffset++] = (byte) Math.abs(dy);
                } else {
                    yOffset = storeU16(dst, yOffset, dy);
                }
            }
            lastY += dy;
        }
        // The end of the y bytes is the glyph's real size.
        return yOffset;
    }

    /** Rebuilds hmtx from its transformed form and the glyphs' xMin values; returns its checksum. */
    private static int reconstructHmtx(byte[] data, int src, int size, FontInfo info, FontOutput out) {
        Stream in = new Stream(data, src, size);
        int flags = in.u8();
        // Flag bit 0 set means the proportional glyphs' lsbs are omitted and taken from xMin; bit
        // 1 does the same for the glyphs past numHMetrics. Any other bit, or neither bit, is
        // rejected.
        boolean proportionalLsbs = (flags & 1) == 0;
        boolean monospaceLsbs = (flags & 2) == 0;
        if ((flags & 0xfc) != 0 || (proportionalLsbs && monospaceLsbs)) {
            throw new Woff2Exception("Woff2 hmtx transform flags invalid");
        }
        int numGlyphs = info.numGlyphs;
        int numHMetrics = info.numHMetrics;
        // Relies on hhea's metric count and glyf's glyph count and xMins having already been set
        // in info for this font.
        if (numHMetrics > numGlyphs || numHMetrics < 1 || info.xMins.length != numGlyphs) {
            throw new Woff2Exception("Woff2 hmtx metric count invalid");
        }
        int[] advances = new int[numHMetrics];
        for (int i = 0; i < numHMetrics; i++) {
            advances[i] = in.u16();
        }
        int[] lsbs = new int[numGlyphs];
        for (int i = 0; i < numGlyphs; i++) {
            // Glyphs before numHMetrics are proportional; the rest share the last advance width.
            boolean stored = i < numHMetrics ? proportionalLsbs : monospaceLsbs;
            lsbs[i] = stored ? (short) in.u16() : info.xMins[i];
        }
        // Output is numHMetrics pairs of advance and lsb, then a bare lsb for each remaining
        // glyph: 5 glyphs with 2 metrics take 8 + 6 = 14 bytes.
        byte[] table = new byte[2 * numGlyphs + 2 * numHMetrics];
        int p = 0;
        for (int i = 0; i < numGlyphs; i++) {
            if (i < numHMetrics) {
                p = storeU16(table, p, advances[i]);
            }
            p = storeU16(table, p, lsbs[i]);
        }
        append(out, table, 0, table.length);
        return Woff2Tables.computeChecksum(table, 0, table.length);
    }
}

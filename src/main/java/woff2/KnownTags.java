/*
 * Keeps the tag names in the specification's index order and, when the class loads, packs each
 * name into an int so that TAGS[i] is the tag for index i.
 */
package woff2;

/** The 63 table tags a WOFF2 table directory can name by index (WOFF2 specification, 5.1). */
public final class KnownTags {
    private KnownTags() {
    }

    private static final String[] NAMES = {
        "cmap", "head", "hhea", "hmtx", "maxp", "name", "OS/2", "post", "cvt ", "fpgm", "glyf", "loca",
        "prep", "CFF ", "VORG", "EBDT", "EBLC", "gasp", "hdmx", "kern", "LTSH", "PCLT", "VDMX", "vhea",
        "vmtx", "BASE", "GDEF", "GPOS", "GSUB", "EBSC", "JSTF", "MATH", "CBDT", "CBLC", "COLR", "CPAL",
        "SVG ", "sbix", "acnt", "avar", "bdat", "bloc", "bsln", "cvar", "fdsc", "feat", "fmtx", "fvar",
        "gvar", "hsty", "just", "lcar", "mort", "morx", "opbd", "prop", "trak", "Zapf", "Silf", "Glat",
        "Gloc", "Feat", "Sill"
    };

    public static final int[] TAGS = new int[NAMES.length];

    static {
        for (int i = 0; i < NAMES.length; i++) {
            String s = NAMES[i];
            // Packs the four characters big-endian, so "head" gives 0x68656164, the value
            // Woff2Decoder uses as HEAD_TAG; each name is exactly four characters, with spaces
            // padding short ones.
            TAGS[i] = (s.charAt(0) << 24) | (s.charAt(1) << 16) | (s.charAt(2) << 8) | s.charAt(3);
        }
    }
}

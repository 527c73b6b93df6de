package app.geometry;

import java.nio.charset.Charset;

/**
 * Shared instances of common character sets, for convenience.
 *
 */
public final class Charsets {

    /**
     * ISO Latin Alphabet #1, as known as {@code ISO-LATIN-1}.
     */
    public static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

    /**
     * Sixteen-bit Unicode Transformation Format, byte order identified by
     * an optional byte-order mark.
     */
    public static final Charset UTF_16 = Charset.forName("UTF-16");

    /**
     * Sixteen-bit, big-endian (大端存储) Unicode Transformation Format, as known as {@code UTF-16BE}.
     */
    public static final Charset UTF_16BE = Charset.forName("UTF-16BE");

    /**
     * Seven-bit ASCII, as known as ISO646-US or the Basic Latin block of the Unicode character set.
     */
    public static final Charset US_ASCII = Charset.forName("US-ASCII");

    /**
     * Charset.forName throws when the runtime lacks a charset, and that failure stops this whole
     * class from loading.
     */
    public static final Charset ISO_10646_UCS_2 = Charset.forName("ISO-10646-UCS-2");

}

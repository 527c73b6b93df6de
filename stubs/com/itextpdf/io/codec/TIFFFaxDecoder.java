// Stand-in for iText 7's com.itextpdf.io.codec.TIFFFaxDecoder (iText is not used for its licence):
// only its bit reversal.
package com.itextpdf.io.codec;

public final class TIFFFaxDecoder {
    private TIFFFaxDecoder() {
    }

    /** Reverses the order of the bits in every byte. */
    public static void reverseBits(byte[] b) {
        if (b == null) {
            return;
        }
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (Integer.reverse(b[i] & 0xff) >>> 24);
        }
    }
}

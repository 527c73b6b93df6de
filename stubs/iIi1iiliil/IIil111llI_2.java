// Stand-in for iText 7's com.itextpdf.io.codec.TIFFFaxDecoder under the renamed copy's name (iText
// is not used for its licence): only its bit reversal.
package iIi1iiliil;

public final class IIil111llI_2 {
    private IIil111llI_2() {
    }

    /** reverseBits: reverses the order of the bits in every byte. */
    public static void l1li1l1ill(byte[] data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (Integer.reverse(data[i] & 0xff) >>> 24);
        }
    }
}

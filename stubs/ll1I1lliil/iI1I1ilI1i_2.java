// Stand-in for iText 7's com.itextpdf.io.IOException under the renamed copy's name (iText is not
// used for its licence): an unchecked error with a message.
package ll1I1lliil;

public class iI1I1ilI1i_2 extends RuntimeException {
    public iI1I1ilI1i_2(String message) {
        super(message);
    }
}

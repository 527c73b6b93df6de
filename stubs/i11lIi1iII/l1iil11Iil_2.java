// Stand-in for iText 7's com.itextpdf.kernel.pdf.WriterProperties under the renamed copy's name
// (iText is not used for its licence): how a PDF is written; here only its encryption.
package i11lIi1iII;

public class l1iil11Iil_2 {
    /** encryptionProperties */
    public final lIliii1iii il1III1iII = new lIliii1iii();
}

// Stand-in for iText 7's com.itextpdf.kernel.pdf.EncryptionProperties under the renamed copy's name
// (iText is not used for its licence): the passwords, the permission bits and the encryption
// algorithm (iText's numbers: 0 RC4 40-bit, 1 RC4 128-bit, 2 AES 128-bit, 3 AES 256-bit).
package i11lIi1iII;

public class lIliii1iii {
    /** userPassword */
    public byte[] il1III1iII;
    /** ownerPassword */
    public byte[] IIIiliIIIi;
    /** standardEncryptAllowPermissions: the PDF permission bits */
    public int lIliIiIIiI;
    /** encryptionAlgorithm */
    public int ll11Ilii1i;
}

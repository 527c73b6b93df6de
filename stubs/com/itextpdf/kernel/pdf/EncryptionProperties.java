// Stand-in for iText 7's com.itextpdf.kernel.pdf.EncryptionProperties (iText is not used for its
// licence): the passwords, the permission bits and the encryption algorithm (iText's numbers: 0 RC4
// 40-bit, 1 RC4 128-bit, 2 AES 128-bit, 3 AES 256-bit, in the low three bits), which PdfDocument
// hands to PDFBox when it writes the PDF.
package com.itextpdf.kernel.pdf;

import java.security.SecureRandom;

public class EncryptionProperties {
    byte[] userPassword;
    byte[] ownerPassword;
    /** the PDF permission bits */
    int standardEncryptPermissions;
    int encryptionAlgorithm;

    /** With no owner password, as in iText, a random one of 16 bytes is made. */
    public EncryptionProperties setStandardEncryption(byte[] userPassword, byte[] ownerPassword, int permissions, int encryptionAlgorithm) {
        this.userPassword = userPassword;
        if (ownerPassword != null) {
            this.ownerPassword = ownerPassword;
        } else {
            this.ownerPassword = new byte[16];
            new SecureRandom().nextBytes(this.ownerPassword);
        }
        this.standardEncryptPermissions = permissions;
        this.encryptionAlgorithm = encryptionAlgorithm;
        return this;
    }
}

// Stand-in for iText 7's com.itextpdf.kernel.pdf.WriterProperties (iText is not used for its
// licence): how a PDF is written; here only its encryption.
package com.itextpdf.kernel.pdf;

public class WriterProperties {
    final EncryptionProperties encryptionProperties = new EncryptionProperties();

    /** Password encryption: see EncryptionProperties.setStandardEncryption. */
    public WriterProperties setStandardEncryption(byte[] userPassword, byte[] ownerPassword, int permissions, int encryptionAlgorithm) {
        encryptionProperties.setStandardEncryption(userPassword, ownerPassword, permissions, encryptionAlgorithm);
        return this;
    }
}

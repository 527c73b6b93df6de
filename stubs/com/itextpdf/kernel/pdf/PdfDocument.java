// Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfDocument (iText is not used for its licence):
// the PDF being written, in one of two ways (the Document stand-in picks one):
// - through Android's android.graphics.pdf.PdfDocument (getAndroidDocument()), which that Document
//   writes out itself;
// - with PDFBox (getPdfBoxDocument()): a new PDF, or a read one, written out when this is closed,
//   with the writer's encryption if it has passwords.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.PageSize;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class PdfDocument {
    private final PdfWriter writer;
    private android.graphics.pdf.PdfDocument androidDocument;
    private PDDocument document;
    private PageSize defaultPageSize = PageSize.A4;

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    public PdfDocument(PdfReader reader, PdfWriter writer) throws IOException {
        this.writer = writer;
        this.document = PDDocument.load(new File(reader.filename));
    }

    public PdfWriter getWriter() {
        return writer;
    }

    public android.graphics.pdf.PdfDocument getAndroidDocument() {
        if (androidDocument == null) {
            androidDocument = new android.graphics.pdf.PdfDocument();
        }
        return androidDocument;
    }

    public PDDocument getPdfBoxDocument() {
        if (document == null) {
            document = new PDDocument();
        }
        return document;
    }

    public void setDefaultPageSize(PageSize pageSize) {
        defaultPageSize = pageSize;
    }

    public PageSize getDefaultPageSize() {
        return defaultPageSize;
    }

    /** Writes the PDFBox document out and closes it and the writer. */
    public void close() {
        PDDocument document = getPdfBoxDocument();
        try {
            EncryptionProperties encryption = writer.properties.encryptionProperties;
            if (encryption.userPassword != null || encryption.ownerPassword != null) {
                String owner = encryption.ownerPassword == null ? "" : new String(encryption.ownerPassword, StandardCharsets.UTF_8);
                String user = encryption.userPassword == null ? "" : new String(encryption.userPassword, StandardCharsets.UTF_8);
                StandardProtectionPolicy policy = new StandardProtectionPolicy(owner, user, new AccessPermission(encryption.standardEncryptPermissions));
                int algorithm = encryption.encryptionAlgorithm & 7;
                policy.setEncryptionKeyLength(algorithm == 0 ? 40 : algorithm == 3 ? 256 : 128);
                policy.setPreferAES(algorithm >= 2);
                document.protect(policy);
            }
            document.save(writer.getOutputStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            try {
                document.close();
                writer.close();
            } catch (IOException ignored) {
            }
        }
    }
}

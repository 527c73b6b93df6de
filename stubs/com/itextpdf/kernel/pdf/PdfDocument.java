// Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfDocument (iText is not used for its licence):
// the PDF being written, handed on to Android's android.graphics.pdf.PdfDocument.
package com.itextpdf.kernel.pdf;

public class PdfDocument {
    private final PdfWriter writer;
    private final android.graphics.pdf.PdfDocument document = new android.graphics.pdf.PdfDocument();

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    public PdfWriter getWriter() {
        return writer;
    }

    public android.graphics.pdf.PdfDocument getAndroidDocument() {
        return document;
    }
}

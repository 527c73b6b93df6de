// Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfReader (iText is not used for its licence): the
// PDF file to read; PdfDocument reads it with PDFBox.
package com.itextpdf.kernel.pdf;

public class PdfReader {
    final String filename;

    public PdfReader(String filename) {
        this.filename = filename;
    }
}

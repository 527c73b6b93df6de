// Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfWriter (iText is not used for its licence): the
// file the PDF is written to, opened at once as iText does, and the writer properties.
package com.itextpdf.kernel.pdf;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PdfWriter {
    private final OutputStream out;
    final WriterProperties properties;

    public PdfWriter(String filename) throws FileNotFoundException {
        this(filename, new WriterProperties());
    }

    public PdfWriter(String filename, WriterProperties properties) throws FileNotFoundException {
        this.out = new FileOutputStream(filename);
        this.properties = properties;
    }

    public OutputStream getOutputStream() {
        return out;
    }

    public void close() throws IOException {
        out.close();
    }
}

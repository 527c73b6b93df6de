// Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfReader under the renamed copy's name (iText is
// not used for its licence): the PDF file to read.
package i11lIi1iII;

public class IiIi1IIIIi_2 {
    public final String filename;

    public IiIi1IIIIi_2(String filename) {
        this.filename = filename;
    }
}

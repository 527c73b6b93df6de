// Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfWriter under the renamed copy's name (iText is
// not used for its licence): the file a PDF is written to, opened at once as iText does, and the
// writer properties.
package i11lIi1iII;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class l1Il111lil_2 {
    public final OutputStream out;
    public final l1iil11Iil_2 properties;

    public l1Il111lil_2(String filename) throws FileNotFoundException {
        this(filename, new l1iil11Iil_2());
    }

    public l1Il111lil_2(String filename, l1iil11Iil_2 properties) throws FileNotFoundException {
        this.out = new FileOutputStream(filename);
        this.properties = properties;
    }
}

package l1iIIiillI;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.hwpf.HWPFDocument;

import I1lIlI1lIl.lIliIiIIiI_2;

/**
 * Stands in for the app's renamed copy of Apache POI's HWPFDocument (package l1iIIiillI): reads a
 * Word 97 document, gives its range, writes it back. Hands on to the real HWPFDocument.
 */
public class iI1I1ilI1i_2 {
    private final HWPFDocument document;

    public iI1I1ilI1i_2(InputStream in) throws IOException {
        document = new HWPFDocument(in);
    }

    /** getRange(). */
    public lIliIiIIiI_2 lllil11lil() {
        return new lIliIiIIiI_2(document.getRange());
    }

    /** write(OutputStream). */
    public void lilIl1Il11(OutputStream out) throws IOException {
        document.write(out);
    }
}

// Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfDocument under the renamed copy's name (iText is
// not used for its licence), handed on to PDFBox: a new PDF written to a writer, or a read PDF
// written out again (with the writer's encryption, if it has passwords) when it is closed.
package i11lIi1iII;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import iiIlli1i1l.IIil111llI_2;

public class Ili11ilIi1_2 {
    public final PDDocument document;
    private final l1Il111lil_2 writer;
    private IIil111llI_2 defaultPageSize = IIil111llI_2.A4;

    public Ili11ilIi1_2(l1Il111lil_2 writer) {
        this.document = new PDDocument();
        this.writer = writer;
    }

    public Ili11ilIi1_2(IiIi1IIIIi_2 reader, l1Il111lil_2 writer) throws IOException {
        this.document = PDDocument.load(new File(reader.filename));
        this.writer = writer;
    }

    /** setDefaultPageSize(PageSize) */
    public void IIil111llI(IIil111llI_2 pageSize) {
        defaultPageSize = pageSize;
    }

    public IIil111llI_2 getDefaultPageSize() {
        return defaultPageSize;
    }

    public void close() {
        try {
            lIliii1iii encryption = writer.properties.il1III1iII;
            if (encryption.il1III1iII != null || encryption.IIIiliIIIi != null) {
                String owner = encryption.IIIiliIIIi == null ? "" : new String(encryption.IIIiliIIIi, StandardCharsets.UTF_8);
                String user = encryption.il1III1iII == null ? "" : new String(encryption.il1III1iII, StandardCharsets.UTF_8);
                StandardProtectionPolicy policy = new StandardProtectionPolicy(owner, user, new AccessPermission(encryption.lIliIiIIiI));
                int algorithm = encryption.ll11Ilii1i & 7;
                policy.setEncryptionKeyLength(algorithm == 0 ? 40 : algorithm == 3 ? 256 : 128);
                policy.setPreferAES(algorithm >= 2);
                document.protect(policy);
            }
            document.save(writer.out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            try {
                document.close();
                writer.out.close();
            } catch (IOException ignored) {
            }
        }
    }
}

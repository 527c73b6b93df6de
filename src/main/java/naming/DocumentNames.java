package naming;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names of the documents the tools make.
 */
public final class DocumentNames {

    private DocumentNames() {
    }

    /** The time now, to end a new document's name with so that names do not clash: 20240101120000. */
    public static String suffix() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }
}

package I1lIlI1lIl;

import org.apache.poi.hwpf.usermodel.Range;

/**
 * Stands in for the app's renamed copy of Apache POI's HWPF Range (package I1lIlI1lIl). Hands on
 * to the real Range.
 */
public class lIliIiIIiI_2 {
    private final Range range;

    public lIliIiIIiI_2(Range range) {
        this.range = range;
    }

    /** replaceText(String pPlaceHolder, String pValue). */
    public void li11IIlIli(String placeHolder, String value) {
        range.replaceText(placeHolder, value);
    }
}

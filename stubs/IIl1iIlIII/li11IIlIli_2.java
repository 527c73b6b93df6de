// Stand-in for iText 7's com.itextpdf.layout.element.Image under the renamed copy's name (iText is
// not used for its licence): a picture to place in a document, with iText's layout properties by
// their numbers (14 BOTTOM, 34 LEFT, 51 PAGE_NUMBER, 52 POSITION, 77 WIDTH).
package IIl1iIlIII;

import java.util.HashMap;
import java.util.Map;

import lIl1I111ii.IliIiii1ll_2;

public class li11IIlIli_2 {
    public final IliIiii1ll_2 imageData;
    private final Map<Integer, Object> properties = new HashMap<>();

    public li11IIlIli_2(IliIiii1ll_2 imageData) {
        this.imageData = imageData;
    }

    /** getImageWidth() */
    public float iiiIl1l1i1() {
        return imageData.width;
    }

    /** getImageHeight() */
    public float IiI1Il1ll1() {
        return imageData.height;
    }

    /** getProperty(int property) */
    public Object lilIl1Il11(int property) {
        return properties.get(property);
    }

    /** setProperty(int property, Object value) */
    public void ll11Ilii1i(int property, Object value) {
        properties.put(property, value);
    }
}

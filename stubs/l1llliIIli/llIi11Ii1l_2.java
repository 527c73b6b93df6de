// Stand-in for iText 7's com.itextpdf.layout.properties.UnitValue under the renamed copy's name
// (iText is not used for its licence): a length in points.
package l1llliIIli;

public final class llIi11Ii1l_2 {
    public final float value;

    public llIi11Ii1l_2(float value) {
        this.value = value;
    }
}

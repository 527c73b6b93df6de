// Stand-in for iText 7's com.itextpdf.kernel.geom.Vector (iText is not used for its licence): three
// coordinates.
package com.itextpdf.kernel.geom;

public class Vector {
    private final float x;
    private final float y;
    private final float z;

    public Vector(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}

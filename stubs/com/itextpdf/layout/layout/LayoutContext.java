// Stand-in for iText 7's com.itextpdf.layout.layout.LayoutContext (iText is not used for its
// licence): the area to lay out in.
package com.itextpdf.layout.layout;

public class LayoutContext {
    private final LayoutArea area;

    public LayoutContext(LayoutArea area) {
        this.area = area;
    }

    public LayoutArea getArea() {
        return area;
    }
}

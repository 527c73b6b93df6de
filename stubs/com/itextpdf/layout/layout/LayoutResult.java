// Stand-in for iText 7's com.itextpdf.layout.layout.LayoutResult (iText is not used for its
// licence): how a layout went and the area it took.
package com.itextpdf.layout.layout;

public class LayoutResult {
    public static final int FULL = 1;
    public static final int PARTIAL = 2;
    public static final int NOTHING = 3;

    private final int status;
    private final LayoutArea occupiedArea;

    public LayoutResult(int status, LayoutArea occupiedArea) {
        this.status = status;
        this.occupiedArea = occupiedArea;
    }

    public int getStatus() {
        return status;
    }

    public LayoutArea getOccupiedArea() {
        return occupiedArea;
    }
}

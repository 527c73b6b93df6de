// Stand-in for iText 7's com.itextpdf.layout.property.UnitValue (iText is not used for its
// licence): a length; the Document stand-in takes its value as points.
package com.itextpdf.layout.property;

public class UnitValue {
    public static final int POINT = 1;
    public static final int PERCENT = 2;

    private final int unitType;
    private final float value;

    public UnitValue(int unitType, float value) {
        this.unitType = unitType;
        this.value = value;
    }

    public int getUnitType() {
        return unitType;
    }

    public float getValue() {
        return value;
    }
}

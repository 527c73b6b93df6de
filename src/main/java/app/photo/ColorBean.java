/*
 * Holds a color string and a mutable selection flag, with value semantics. equals, hashCode and
 * toString all depend on both fields, so flipping isSelected changes the hash.
 */
package app.photo;

import kotlin.jvm.internal.Intrinsics;

public final class ColorBean {
    public final String color;
    public boolean isSelected;

    // Bit 2 of defaults marks isSelected as omitted, which then falls back to false.
    public ColorBean(String color, boolean isSelected, int defaults) {
        this.color = color;
        this.isSelected = (defaults & 2) != 0 ? false : isSelected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColorBean)) return false;
        ColorBean o = (ColorBean) other;
        return Intrinsics.areEqual(color, o.color) &&
                isSelected == o.isSelected;
    }

    @Override
    public int hashCode() {
        // A null color contributes 0, so a selected bean with a null color hashes to 31*0+1 = 1.
        int result = color == null ? 0 : color.hashCode();
        result = 31 * result + (isSelected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ColorBean(color=" + color + ", isSelect=" + isSelected + ')';
    }
}

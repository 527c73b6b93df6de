/*
 * Mutable holder that pairs a named int color value with its color type and a checked flag.
 */
package model.color;

public class ColorEntry {
    public int value;
    /**
     * Every entry starts unchecked, because the constructor does not set this flag.
     */
    public boolean checked=false;
    public String name;
    public ColorType type;

    public ColorEntry(String name, int value, ColorType type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }
}

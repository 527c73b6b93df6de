/*
 * Bundles a list of color data with the color type currently selected for it.
 */
package model.color;

import java.util.List;

import app.base.lib.data.ColorData;

public class ColorGroup {
    public List<ColorData> colors;
    public ColorType selected;

    public ColorGroup(List<ColorData> colors, ColorType selected) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // here.
        this.colors = colors;
        this.selected = selected;
    }

}

/*
 * Mutable holder for one filter choice: its label, the source path, the filter type, an optional
 * rendered bitmap and a selection flag.
 */
package app.bitmap.model;

import android.graphics.Bitmap;

public class FilterItem {

    public String label;
    public String path;
    public FilterType type;
    public Bitmap bitmap;
    /**
     * Boxed Boolean, so a later assignment of null is possible.
     */
    public Boolean selected = false;

    public FilterItem(){}

    public FilterItem(String label, String path, FilterType type) {
        this.label = label;
        this.path = path;
        this.type = type;
    }
}

/*
 * Groups a list of BaseItem entries with a separately stored total that is not derived from the
 * list.
 */
package app.bitmap.model;

import java.util.List;

import app.base.BaseItem;

public class ImageGroup {

    public List<BaseItem> items;

    public int total;

    public ImageGroup(List<BaseItem> items, int total) {
        this.items = items;
        this.total = total;
    }
}

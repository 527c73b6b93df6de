package app.base;

import android.graphics.Bitmap;

/**
 * One picture of a page: the path it was loaded from (key), its name and the decoded bitmap, and
 * the cache key of the signature picture placed on it ("" for none).
 */
public class BaseItem {
    public String key;
    public String name;
    public Bitmap bitmap;
    public String signImgKey = "";

    public BaseItem() {
    }

    public BaseItem(String key, Bitmap bitmap) {
        this.key = key;
        this.name = key;
        this.bitmap = bitmap;
    }
}

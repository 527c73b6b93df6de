/*
 * List entry that pairs a fixed index and a name, inherited from BaseItem, with an optional
 * bitmap. replaceBitmap takes ownership of that bitmap and recycles the one it held before.
 */
package app.bitmap.model;

import android.graphics.Bitmap;
import android.util.Log;

import app.base.BaseItem;

public class BitmapItem extends BaseItem {

    public final int index;

    public Bitmap bitmap;

    public boolean checked = false;

    public FilterType filterType;

    public void replaceBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            Log.d("LogUtils", "回收原图片---");
        }
        // After this call, callers must stop using the previous bitmap, because it has been
        // recycled.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        this.bitmap = bitmap;
    }

    public BitmapItem(int index, String bmp) {
        this.index = index;
        this.name = bmp;
    }
}

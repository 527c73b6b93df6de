/*
 * Stores the filtered bitmap in the adapter's bitmapCache under the given key, unchecks the item,
 * redraws its row and frees the source bitmap when it is no longer needed.
 */
package filescan.tasks;

import android.graphics.Bitmap;
import android.util.Log;

import app.bitmap.model.BitmapItem;
import app.bitmap.model.FilterType;
import com.cx.tool.adapt.scan.FileScanAdapt;

public final class BitmapSaveTask implements Runnable {

    public final FileScanAdapt adapter;
    public final Bitmap bitmap;
    public final BitmapItem callback;
    public final String key;
    public final FileScanAdapt.NormalHolder holder;
    public final FilterType cacheType;
    public final Bitmap recycleBitmap;

    public BitmapSaveTask(FileScanAdapt adapt, Bitmap bm, BitmapItem call, String k, FileScanAdapt.NormalHolder hold, FilterType type, Bitmap recycle) {
        this.adapter = adapt;
        this.bitmap = bm;
        this.callback = call;
        this.key = k;
        this.holder = hold;
        this.cacheType = type;
        this.recycleBitmap = recycle;
    }

    @Override
    public final void run() {
        FileScanAdapt fileScanAdapt = adapter;
        Bitmap bitmap2 = bitmap;
        BitmapItem checkBox = callback;
        String str = key;
        FileScanAdapt.NormalHolder normalHolder = holder;
        FilterType filterType = cacheType;
        Bitmap bitmap3 = recycleBitmap;
        // Select mode is checked again because it may have been switched on between the post and
        // this run; when any check fails, the cache and the item are left as they were.
        if (bitmap2 == null || fileScanAdapt.bitmapCache == null || bitmap2.isRecycled() || fileScanAdapt.inSelectMode) {
            Log.e("LogUtils", "保存失败");
            return;
        }
        checkBox.checked = false;
        fileScanAdapt.bitmapCache.put(str, bitmap2);
        // getLayoutPosition is read at run time rather than when the task was built, so the row is
        // found where it currently sits.
        fileScanAdapt.notifyItemChanged(normalHolder.getLayoutPosition());
        // the source bitmap is only kept for the original-image type
        if (filterType != FilterType.YtBitmap && bitmap3 != null) {
            bitmap3.recycle();
        }
    }

}

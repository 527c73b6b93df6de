/*
 * Runnable posted by BitmapLoadTask that puts a decoded thumbnail into its BitmapItem and redraws
 * the holder's row, or only logs when there is nothing usable to show.
 */
package filescan.tasks;

import android.graphics.Bitmap;
import android.util.Log;

import app.bitmap.model.BitmapItem;
import com.cx.tool.adapt.scan.FileScanAdapt;

public final class BitmapDisplayTask implements Runnable {

    public final FileScanAdapt adapter;
    public final Bitmap bitmap;
    public final BitmapItem callback;
    public final FileScanAdapt.NormalHolder holder;

    public BitmapDisplayTask(FileScanAdapt adapt, Bitmap bm, BitmapItem call, FileScanAdapt.NormalHolder hold) {
        this.adapter = adapt;
        this.bitmap = bm;
        this.callback = call;
        this.holder = hold;
    }

    @Override
    public final void run() {
        FileScanAdapt fileScanAdapt = adapter;
        Bitmap bitmap2 = bitmap;
        BitmapItem checkBox = callback;
        FileScanAdapt.NormalHolder normalHolder = holder;
        // A null bitmap can arrive here because BitmapLoadTask posts whatever the decode returned,
        // and a recycled one can no longer be drawn, so the item keeps its previous bitmap.
        if (bitmap2 == null || bitmap2.isRecycled()) {
            Log.e("LogUtils", "图片初始化失败");
            return;
        }
        checkBox.replaceBitmap(bitmap2);
        fileScanAdapt.notifyItemChanged(normalHolder.getLayoutPosition());
    }
}

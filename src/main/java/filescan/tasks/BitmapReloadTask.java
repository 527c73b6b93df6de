/*
 * Reapplies the BitmapItem's filter to a source bitmap through the adapter's touchHelper, then
 * either posts a BitmapSaveTask carrying both the filtered result and the source, or, in select
 * mode, recycles both and clears the adapter's items.
 */
package filescan.tasks;

import android.graphics.Bitmap;
import android.util.Log;

import app.bitmap.model.BitmapItem;
import app.bitmap.model.FilterType;
import app.scanner.ScannerApp;
import com.cx.tool.adapt.scan.FileScanAdapt;

public final class BitmapReloadTask implements Runnable {

    public final FileScanAdapt adapter;
    public final BitmapItem callback;
    public final Bitmap bitmap;
    public final String key;
    public final FileScanAdapt.NormalHolder holder;

    public BitmapReloadTask(FileScanAdapt adapt, BitmapItem call, Bitmap bm, String k, FileScanAdapt.NormalHolder hold) {
        this.adapter = adapt;
        this.callback = call;
        this.bitmap = bm;
        this.key = k;
        this.holder = hold;
    }

    @Override
    public final void run() {
        FileScanAdapt fileScanAdapt = adapter;
        BitmapItem checkBox = callback;
        Bitmap bitmap2 = bitmap;
        String str = key;
        FileScanAdapt.NormalHolder normalHolder = holder;
        // The filter type is read once and passed on to BitmapSaveTask, so the recycling decision
        // there uses the same value that was applied here.
        FilterType filterType = checkBox.filterType;
        Bitmap valueBitmap = fileScanAdapt.touchHelper.applyFilter(filterType, bitmap2);
        if (!fileScanAdapt.inSelectMode) {
            ScannerApp.mainHandler2.post(new BitmapSaveTask(fileScanAdapt, valueBitmap, checkBox, str, normalHolder, filterType, bitmap2));
            return;
        }
        // Both bitmaps are freed because nothing will display or cache them in select mode.
        if (bitmap2 != null) {
            bitmap2.recycle();
        }
        if (valueBitmap != null) {
            valueBitmap.recycle();
        }
        Log.d("LogUtils", "回收改变时加载的BMP");
        fileScanAdapt.clearItems();
    }

}

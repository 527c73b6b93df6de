/*
 * Applies each FilterItem's filter type to one source bitmap, stores the output in that item, then
 * posts a CropTaskRunnable with code 1 to ScannerApp.mainHandler2. bitmap and items must be
 * assigned before run, since neither is set here. The class also owns a naming dialog and a
 * loading dialog built from the same context and offers helpers that launch other screens.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.bitmap.filter.BitmapFilter;
import app.bitmap.model.FilterItem;
import app.callback.SaveCallback;
import app.cardtype.CardType;
import app.click.CropTaskRunnable;
import app.popup.LoadingDialog;
import app.scanner.ScannerApp;

import com.cx.tool.activity.scan.FileScannerActivity;
import com.cx.tool.dialog.UpFileNameDialog;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.util.List;

/**
 * 为每个滤镜项生成应用滤镜后的图片
 *
 */
public class PuzzleSaveTask implements Runnable {

    public final UpFileNameDialog nameDialog;
    public String savedPath;
    public Bitmap bitmap;
    public final SaveCallback callback;
    public final Context context;
    public final LoadingDialog loadingDialog;
    /** Whether the screen's thumbnail list is hidden. */
    public boolean listHidden = false;

    public PuzzleSaveTask(SaveCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        nameDialog= new UpFileNameDialog(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * True only when the camera view model's current run state is CardType.DuoZhangTake.
     */
    public boolean isDuoZhangTake() {
        return CameraViewModel.runState.getValue() == CardType.DuoZhangTake;
    }


    /**
     * 所有过滤器图片
     */
    public List<FilterItem> items;
    public boolean finished = false;
    public final BitmapFilter filter = new BitmapFilter();
    @Override
    public void run() {
        // Every item is filtered from the same unmodified source bitmap; a null items list throws.
        for (int i = 0; i < items.size(); i++) {
            FilterItem fi = items.get(i);
            fi.bitmap = filter.applyFilter(fi.type, bitmap);
        }
        // Posted only after the loop, so the runnable sees every item's filtered bitmap filled in.
        ScannerApp.mainHandler2.post(new CropTaskRunnable(this, 1));
    }
    public void startEditor(Class<? extends Activity> clazz, String imagePath) {
        Intent intent = new Intent(context, clazz);
        // The file name extra is attached only when imagePath is non-empty.
        if (!TextUtils.isEmpty(imagePath)) {
            intent.putExtra("FileNameKey", imagePath);
        }
        context.startActivity(intent);
    }


    /**
     * 以请求码1打开目标界面并等待结果
     *
     * @param clazz     目标界面
     * @param imagePath 文件名，为空时不传递
     * @param fileName  文件路径
     */
    public void startScannerForResult(Class<? extends Activity> clazz, String imagePath, String fileName) {
        Intent intent = new Intent(context, clazz);
        if (!TextUtils.isEmpty(imagePath)) {
            intent.putExtra("FileNameKey", imagePath);
        }
        // The path extra is always attached, even when fileName is null or empty.
        intent.putExtra("FilePathKey", fileName);
        // SINGLE_TOP reuses the target screen if it is already on top of the stack; the cast below
        // requires the context to be a FileScannerActivity, otherwise it throws
        // ClassCastException.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((FileScannerActivity) context).startActivityForResult(intent, 1);
    }
}

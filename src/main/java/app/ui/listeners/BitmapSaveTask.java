/*
 * For kind 0, saves the crop from an ImageCutActivity as a JPEG and records its path in
 * ScannerApp.pendingText. It crops the current crop view, picks a destination file, writes it at
 * quality 100, then posts PagerUpdateTask kind 0 to ScannerApp.mainHandler2. Any other kind starts
 * the discern helper and calls launchNext directly, which is the same step PagerUpdateTask kind 0
 * performs.
 */
package app.ui.listeners;

import text.StringUtils;

import app.util.DeviceInfo;

import app.path.DocumentManager;

import app.scanner.ScannerApp;

import android.graphics.Bitmap;
import android.util.Log;

import com.valrobex.base.activity.ImageCutActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapSaveTask implements Runnable {
    public final int kind;
    public final ImageCutActivity activity;

    public BitmapSaveTask(ImageCutActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;

    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ImageCutActivity activity = this.activity;
                int defaultIndex = ImageCutActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Bitmap bitmap = activity.currentCropView().crop();
                String pendingText = ScannerApp.pendingText;
                final String scanPath = ScannerApp.getScanPath();
                Intrinsics.checkNotNullExpressionValue(pendingText, "outputFile");
                Intrinsics.checkNotNullExpressionValue(scanPath, "parent");
                final File file;
                // A pending path already inside the scan folder is overwritten in place. For
                // example, with scanPath /a/scan, pendingText /a/scan/p.jpg reuses that file,
                // while /b/p.jpg gets a new timestamp-named .jpg.
                if (StringUtils.startsWith(pendingText, scanPath, false, 2)) {
                    file = new File(pendingText);
                } else {
                    String str = activity.useType;
                    if (str == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("useType");
                        throw null;
                    }
                    // A useType of "证件扫描" sends new files to DocumentManager.discernDir; every
                    // other useType uses the scan folder.
                    final String str2 = Intrinsics.areEqual(str, "证件扫描") ? DocumentManager.discernDir : scanPath;
                    file = new File(str2, Intrinsics.stringPlus(DeviceInfo.getTimeStamp(), ".jpg"));
                }
                // The scan folder is made on first use; a picture from the album may come first.
                file.getParentFile().mkdirs();
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    String str3 = activity.useType;
                    if (str3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("useType");
                        throw null;
                    }
                    // For "编辑图片" the previous pending path is dropped from pathList.
                    if (Intrinsics.areEqual(str3, "编辑图片")) {
                        ScannerApp.pathList.remove(pendingText);
                    }
                    // pendingText now names the saved crop, so a second save of the same item
                    // takes the overwrite branch whenever that file lies under scanPath.
                    ScannerApp.pendingText = file.getAbsolutePath();

                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("裁剪图片保存路径：");
                    stringBuilder.append(file.getAbsolutePath());
                    Log.d("LogUtils", stringBuilder.toString());

                    fileOutputStream.close();
                    // The bitmap is recycled only after compress has written it out, and it must
                    // not be used after this call.
                    bitmap.recycle();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                // Posted even when writing failed, so the follow-up step still runs. It executes
                // later on the handler's thread, not inside this run.
                ScannerApp.mainHandler2.post(new PagerUpdateTask(activity, 0));
                return;
            default:
                ImageCutActivity activity2 = this.activity;
                int defaultIndex2 = ImageCutActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.getDiscernHelper().start();
                activity2.launchNext();
        }
    }
}

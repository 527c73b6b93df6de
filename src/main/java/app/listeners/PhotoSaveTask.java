/*
 * Background task for the auto-save screen, with two modes. Mode 0 prepares the picture: it either
 * decodes the existing file or renders papersData and writes it as a JPEG, recording that path in
 * filePath. It then posts either a failure result or the next crop step to the main handler. Any
 * other mode reads filePath back from disk, copies the picture to the gallery and reports success
 * or failure on the UI thread, so it relies on filePath already pointing at a written file.
 */
package app.listeners;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.cx.tool.activity.scan.PapersAutoSaveActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.click.CropTaskRunnable;
import app.path.DocumentManager;
import app.scanner.ScannerApp;
import permission.PermissionHelper;
import density.DensityUtils;
import app.imaging.GallerySaver;
import app.imaging.ImageLoader;

/**
 * 处理照片
 */
public final class PhotoSaveTask implements Runnable {
    public final int mode;
    public final PapersAutoSaveActivity activity;

    public PhotoSaveTask(PapersAutoSaveActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                PapersAutoSaveActivity papersAutoSaveActivity3 = activity;
                if (papersAutoSaveActivity3.filePath != null) {
                    // An existing file is only decoded, using the screen dimensions, and is never
                    // rewritten.
                    papersAutoSaveActivity3.bitmap = ImageLoader.decodeSampled(papersAutoSaveActivity3.filePath, DensityUtils.screenWidth, DensityUtils.screenHeight);
                    Log.d("LogUtils", "photoPath=" + papersAutoSaveActivity3.filePath);
                } else {
                    papersAutoSaveActivity3.bitmap = papersAutoSaveActivity3.papersData.render();
                    String path = DocumentManager.papersDir;
                    // With fileName "scan1", for example, the path becomes papersDir/scan1.jpg,
                    // and this path stays on the activity for the share and gallery steps.
                    papersAutoSaveActivity3.filePath = path + File.separator + papersAutoSaveActivity3.fileName + ".jpg";
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    Bitmap bitmap = papersAutoSaveActivity3.bitmap;
                    String path2 = papersAutoSaveActivity3.filePath;
                    try {
                        // The extra directories are created only when all-files storage access has
                        // been granted, but the JPEG itself is written either way.
                        if (PermissionHelper.isGranted(ScannerApp.appContext2, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                            DocumentManager.ensureDirectory(DocumentManager.discernDir);
                            DocumentManager.ensureDirectory(DocumentManager.scannerDir);
                            Log.i("LogUtils:", "目录创建成功");
                        }
                        File file = new File(path2);
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                        try {
                            if (bitmap != null) {
                                // A null render still produces an empty file that is flushed and
                                // closed; the null check after the try block then reports the
                                // failure.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                            }
                            bos.flush();
                        } finally {
                            bos.close();
                        }
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                        // Any exception while creating or writing the file posts the failure
                        // result and returns, so the crop step is never posted.
                        ScannerApp.mainHandler2.post(new SaveResultRunnable(papersAutoSaveActivity3, 0));
                        return;
                    }
                }
                // Once no write has failed, the outcome depends only on whether a bitmap exists.
                if (papersAutoSaveActivity3.bitmap == null) {
                    ScannerApp.mainHandler2.post(new SaveResultRunnable(papersAutoSaveActivity3, 0));
                    return;
                } else {
                    ScannerApp.mainHandler2.post(new CropTaskRunnable(papersAutoSaveActivity3, 4));
                    return;
                }

            default:
                PapersAutoSaveActivity activity2 = this.activity;
                Bitmap bitmap = BitmapFactory.decodeFile(activity2.filePath);
                // decodeFile gives null when the file is missing or cannot be decoded, and that
                // case is reported as failure with mode 0.
                if (bitmap == null) {
                    activity2.runOnUiThread(new SaveResultRunnable(activity2, 0));
                    break;
                }
                GallerySaver.saveToGallery(ScannerApp.appContext2, activity2.fileName + ".jpg", bitmap);
                // The bitmap is recycled as soon as the gallery copy is made, so nothing may use
                // it after saveToGallery returns.
                bitmap.recycle();
                activity2.runOnUiThread(new SaveResultRunnable(activity2, 1));
                break;
        }
    }
}

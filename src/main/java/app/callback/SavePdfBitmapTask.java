/*
 * The checkbox is read when the task runs, not when it is built, so ticking it after construction
 * still switches the source. Both branches share the same steps: prepare the folders when
 * all-files access is granted, then write the JPEG to path. They differ in which bitmap is written
 * and in how a null bitmap is handled. Unlike the label and text save tasks, neither bitmap is
 * recycled here, so both stay with the caller.
 */
package app.callback;

import android.Manifest;
import android.graphics.Bitmap;
import android.util.Log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.path.DocumentManager;
import permission.PermissionChecker;
import app.scanner.ScannerApp;

import com.cx.tool.activity.PDFLongImageActivity;
import com.cx.tool.databinding.ActivityPdfLongImageBinding;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a JPEG (quality 80) to path. The source is the activity's longBitmap (the watermarked
 * picture) when the checkbox is ticked, otherwise the bitmap passed in. A failed write returns
 * false, every other branch true.
 */
public final class SavePdfBitmapTask extends Lambda implements Function0 {
    public final Bitmap bitmap;
    public final String path;
    public final PDFLongImageActivity activity;
    public final ActivityPdfLongImageBinding binding;


    public SavePdfBitmapTask(ActivityPdfLongImageBinding binding, PDFLongImageActivity activity, Bitmap bitmap,
                             String path) {
        super(0);
        this.binding = binding;
        this.activity = activity;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public Object invoke() {
        String path = this.path;
        Bitmap bitmap = this.bitmap;
        if (binding.checkBox.isChecked()) {
            bitmap = activity.longBitmap;
            // With no longBitmap, nothing is written and no file is created.
            if (bitmap == null) {
                return true;
            }
            String str = path;
            // A null path throws NullPointerException here, outside the try, so it propagates
            // instead of returning false.
            Intrinsics.checkNotNullParameter(str, "path");
            try {
                // Without MANAGE_EXTERNAL_STORAGE the folders are not created, and the write below
                // depends on the parent of path already existing.
                if (PermissionChecker.hasPermission(ScannerApp.appContext2,
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    DocumentManager.ensureDirectory(DocumentManager.discernDir);
                    DocumentManager.ensureDirectory(DocumentManager.scannerDir);
                    Log.i("LogUtils:", "目录创建成功");
                }
                File file = new File(str);
                // The stream closes on every exit, and an exception thrown while closing is also
                // caught below and turned into false.
                try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    stream.flush();
                }
            } catch (Exception e) {
                // I/O and compression failures are printed and reported as false.
                System.out.println(e.getMessage());
                return false;
            }
        } else {
            String str = path;
            // The same null check applies in this branch: it throws rather than returning false.
            Intrinsics.checkNotNullParameter(str, "path");
            try {
                if (PermissionChecker.hasPermission(ScannerApp.appContext2,
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    DocumentManager.ensureDirectory(DocumentManager.discernDir);
                    DocumentManager.ensureDirectory(DocumentManager.scannerDir);
                    Log.i("LogUtils:", "目录创建成功");
                }
                File file = new File(str);
                try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file))) {
                    // Here a null bitmap still creates or truncates the file, leaving it empty,
                    // and the result is true.
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    }
                    stream.flush();
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return false;
            }
        }
        // Reached after either branch writes without throwing.
        return true;
    }
}

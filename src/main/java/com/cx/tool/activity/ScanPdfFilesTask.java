/*
 * Fills the activity's pdfFiles for one location and returns whether the list is non-empty.
 * loadPdfFiles uses that result to choose between showing the list and showing the empty layout.
 * The root data path queries MediaStore for the whole external volume. Two fixed folders reuse the
 * activity's cached lists when those are non-empty. Every other path, including those two folders
 * before their cache exists, is walked by CommonUtils.scanDocuments.
 */
package com.cx.tool.activity;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.documentfile.provider.DocumentFile;

import callbacks.Callback2;
import model.PdfSource;
import kotlin.jvm.internal.Lambda;
import app.util3.CommonUtils;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class ScanPdfFilesTask extends Lambda implements Callback2 {
    public final String path;
    public final ChoiceConversionPdfActivity activity;

    @Override
    public Object invoke() {
        if (Objects.equals(this.path, "/storage/emulated/0/Android/data")) {

            // Selects rows whose _data path ends in ".pdf", sorted by that path.
            Cursor query = activity.getContentResolver().query(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), ChoiceConversionPdfActivity.PROJECTION, "(_data LIKE '%.pdf')", null, MediaStore.Files.FileColumns.DATA);
            if (query != null) {
                Cursor cursor = query;
                int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                while (cursor.moveToNext()) {
                    String absolutePath = cursor.getString(columnIndex);
                    File file = new File(absolutePath);
                    // Rows whose file no longer exists on disk are skipped.
                    if (!file.exists()) {
                        continue;
                    }

                    List<PdfSource> list = activity.pdfFiles;

                    DocumentFile fromFile = DocumentFile.fromFile(file);
                    list.add(new PdfSource(fromFile));
                }
                cursor.close();
            }
        } else if (Objects.equals(this.path, "/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download") && !activity.downloadFiles.isEmpty()) {
            activity.pdfFiles.addAll(activity.downloadFiles);
        } else if (Objects.equals(this.path, "/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv") && !activity.qqFiles.isEmpty()) {
            activity.pdfFiles.addAll(activity.qqFiles);
        } else {
            // scanDocuments fills a list of any type; what it adds are PdfSource entries.
            CommonUtils.shared.scanDocuments(this.path, (List) activity.pdfFiles, ".pdf");
        }
        // Counts everything added, including files over the size limit that loadPdfFiles removes
        // afterwards.
        return !activity.pdfFiles.isEmpty();
    }

    public ScanPdfFilesTask(String str, ChoiceConversionPdfActivity pdfActivity) {
        super(0);
        this.path = str;
        this.activity = pdfActivity;
    }
}

package com.valrobex.androidscanner.discern.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.scanner.ScannerApp;
import app.util4.SpUtils;

import dao.DaoHelper;
import database.DiscernFileBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Issue 8: the recognition screens other than the word screen (table to Excel, card text, picture
 * to Word, question search, the QR result), each started as ImageCutActivity or the home screen
 * starts it, with the picture where the cut step leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RecognitionScreensTest {
    private ActivityController<?> controller;

    @Before
    public void freshInstall() {
        SpUtils.getDefault().preferences.edit().clear().commit();
    }

    @After
    public void closeScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** A JPEG of these lines under the scan path, as the cut step leaves it. */
    private static File picture(String name, String... lines) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1000, 140 + 150 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(110f);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 40f, 170f + 150f * i, paint);
        }
        File dir = new File(ScannerApp.getScanPath());
        dir.mkdirs();
        File picture = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ScannerApp.pendingText = picture.getAbsolutePath();
        return picture;
    }

    private <T extends android.app.Activity> T start(Class<T> screen, String useCamera) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("UseCamera", useCamera);
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        controller = c;
        return c.get();
    }

    @Test
    public void aTablePictureBecomesAnXlsFile() throws Exception {
        picture("table.jpg", "NAME AGE", "TOM 12");
        TableDiscernActivity screen = start(TableDiscernActivity.class, "表格识别");
        TextRecognitionTest.waitFor(() -> screen.localPath.startsWith("/") && new File(screen.localPath).length() > 0);

        File xls = new File(screen.localPath);
        assertTrue(xls.getPath(), xls.getName().endsWith(".xls") && xls.length() > 0);
        List<String> rows = new ArrayList<>();
        try (InputStream in = new FileInputStream(xls); HSSFWorkbook book = new HSSFWorkbook(in)) {
            Sheet sheet = book.getSheetAt(0);
            for (Row row : sheet) {
                StringBuilder sb = new StringBuilder();
                row.forEach(cell -> sb.append('[').append(cell.getStringCellValue()).append(']'));
                rows.add(sb.toString());
            }
        }
        assertEquals("[NAME][AGE], [TOM][12]", String.join(", ", rows));
        // The record the saved-files list shows.
        TextRecognitionTest.waitFor(() -> !DaoHelper.mDaoSession.discernFileBeanDao.loadAll().isEmpty());
        DiscernFileBean record = DaoHelper.mDaoSession.discernFileBeanDao.loadAll().get(0);
        assertEquals("表格识别", record.useType);
        assertTrue(record.filePath, record.filePath.contains(xls.getPath()));
    }
}

/*
 * Each test leaves a picture, or a file that is not one, under the scan path and puts its path in
 * ScannerApp.pendingText. It then starts one recognition screen through its ActivityController.
 * The screens finish their work asynchronously, so every test polls with
 * TextRecognitionTest.waitFor until the result shows: a field, a toast, a file, or a record in the
 * DaoHelper session. The outputs are then checked, with POI reading the .xls and .doc files. The
 * controller field carries the started screen to closeScreen, which takes it down after each test.
 */
package com.valrobex.androidscanner.discern.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.cx.tool.activity.ImageBeWordActivity;
import com.cx.tool.activity.PhotoSearchProblemActivity;

import app.cardtype.CardType;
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
import org.apache.poi.hwpf.HWPFDocument;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The recognition screens other than the word screen (table to Excel, card text, picture
 * to Word, question search), each started as ImageCutActivity or the home screen
 * starts it, with the picture where the cut step leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RecognitionScreensTest {
    /**
     * JUnit makes a new instance for each test, so this is null until the test starts a screen,
     * and closeScreen then skips teardown.
     */
    private ActivityController<?> controller;

    @Before
    public void freshInstall() {
        // SpUtils keeps its preferences in a static field, so without this a flag set by an
        // earlier test would be seen here.
        SpUtils.getDefault().preferences.edit().clear().commit();
    }

    @After
    public void closeScreen() {
        if (controller != null) {
            // Takes the screen down the lifecycle in order, so its own teardown runs before the
            // next test starts.
            controller.pause().stop().destroy();
        }
    }

    /** A JPEG of these lines under the scan path, as the cut step leaves it. */
    private static File picture(String name, String... lines) throws Exception {
        // Each line gets 150 px: two lines give a 1600x440 image with baselines at 170 and 320,
        // and no lines give a blank 140 px strip.
        Bitmap bitmap = Bitmap.createBitmap(1600, 140 + 150 * lines.length, Bitmap.Config.ARGB_8888);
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
            // The highest JPEG quality keeps compression blur off the letter edges that
            // recognition reads.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The screen gets no path in its intent; the path is left here instead.
        ScannerApp.pendingText = picture.getAbsolutePath();
        return picture;
    }

    private <T extends android.app.Activity> T start(Class<T> screen, String useCamera) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The UseCamera value is the use type, and the table test later finds the same text in the
        // saved record's useType.
        intent.putExtra("UseCamera", useCamera);
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        controller = c;
        return c.get();
    }

    @Test
    public void aTablePictureBecomesAnXlsFile() throws Exception {
        picture("table.jpg", "NAME AGE", "TOM 12");
        TableDiscernActivity screen = start(TableDiscernActivity.class, "表格识别");
        // localPath starts as the empty string, as the failure test shows, so this waits for an
        // absolute path to a non-empty file.
        TextRecognitionTest.waitFor(() -> screen.localPath.startsWith("/") && new File(screen.localPath).length() > 0);

        File xls = new File(screen.localPath);
        assertTrue(xls.getPath(), xls.getName().endsWith(".xls") && xls.length() > 0);
        List<String> rows = new ArrayList<>();
        try (InputStream in = new FileInputStream(xls); HSSFWorkbook book = new HSSFWorkbook(in)) {
            Sheet sheet = book.getSheetAt(0);
            for (Row row : sheet) {
                StringBuilder sb = new StringBuilder();
                // getStringCellValue expects text cells, so "12" must have been written as text;
                // the rows join as "[NAME][AGE], [TOM][12]".
                row.forEach(cell -> sb.append('[').append(cell.getStringCellValue()).append(']'));
                rows.add(sb.toString());
            }
        }
        assertEquals("[NAME][AGE], [TOM][12]", String.join(", ", rows));
        // The record the saved-files list shows.
        TextRecognitionTest.waitFor(() -> !DaoHelper.mDaoSession.discernFileBeanDao.loadAll().isEmpty());
        DiscernFileBean record = DaoHelper.mDaoSession.discernFileBeanDao.loadAll().get(0);
        assertEquals("表格识别", record.useType);
        // A record's filePath joins several paths with "/#/", the picture first as the PNG test
        // reads it, so only containment of the xls path is checked.
        assertTrue(record.filePath, record.filePath.contains(xls.getPath()));
    }

    @Test
    public void aPngTablePictureIsKeptUnderItsOwnName() throws Exception {
        File png = picture("table.png", "NAME AGE", "TOM 12");
        TableDiscernActivity screen = start(TableDiscernActivity.class, "表格识别");
        TextRecognitionTest.waitFor(() -> !DaoHelper.mDaoSession.discernFileBeanDao.loadAll().isEmpty());
        // The record's picture is the copy of the PNG, under its own name.
        String kept = DaoHelper.mDaoSession.discernFileBeanDao.loadAll().get(0).filePath.split("/#/")[0];
        // Both name and existence are checked, so a record that points at a renamed or missing
        // copy fails.
        assertTrue(kept, kept.endsWith("/" + png.getName()) && new File(kept).exists());
    }

    @Test
    public void aCardPictureFillsTheCardScreen() throws Exception {
        // pathList is static, so this removes paths an earlier test left before the card screen
        // starts.
        ScannerApp.pathList.clear();
        picture("card.jpg", "Name TOM", "Sex M");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardDiscernActivity.class);
        intent.putExtra("PapersTypeKey", CardType.HuKouBen.getKey());
        ActivityController<CardDiscernActivity> c = Robolectric.buildActivity(CardDiscernActivity.class, intent).setup();
        controller = c;
        CardDiscernActivity screen = c.get();
        TextRecognitionTest.waitFor(() -> screen.binding.tvResult.getText().toString().contains("TOM"));
        String shown = screen.binding.tvResult.getText().toString();
        // Fields follow the card type's own order, each as its label then value; one absent from
        // the picture, such as the place of origin, keeps its label with an empty value.
        assertTrue(shown, shown.startsWith("姓名：TOM\n籍贯：\n性别：M\n"));
        // The military-service line carries its own label, not the marital-status one.
        assertTrue(shown, shown.contains("兵役状况：") && !shown.contains("婚姻状况："));
    }

    @Test
    public void aPictureBecomesAWordDocumentOfItsText() throws Exception {
        picture("word.jpg", "HELLO 123");
        ImageBeWordActivity screen = start(ImageBeWordActivity.class, "图片转Word");
        // filePath stays null until the document has been written, so this waits for the .doc as
        // well as the text.
        TextRecognitionTest.waitFor(() -> screen.filePath != null);
        TextView text = screen.findViewById(com.cx.tool.R.id.image_be_word_text);
        assertTrue(text.getText().toString(), text.getText().toString().contains("HELLO 123"));
        File doc = new File(screen.filePath);
        // The document name starts with the UseCamera text passed in start.
        assertTrue(doc.getName(), doc.getName().startsWith("图片转Word") && doc.getName().endsWith(".doc"));
        try (InputStream in = new FileInputStream(doc)) {
            String words = new HWPFDocument(in).getRange().text();
            assertTrue(words, words.contains("HELLO 123"));
        }
        assertEquals(View.VISIBLE, screen.findViewById(com.cx.tool.R.id.image_be_word_share).getVisibility());
        // The record the saved-files list shows carries the document's name.
        TextRecognitionTest.waitFor(() -> !DaoHelper.mDaoSession.discernFileBeanDao.loadAll().isEmpty());
        String name = DaoHelper.mDaoSession.discernFileBeanDao.loadAll().get(0).fileName;
        assertTrue(name, name != null && name.startsWith("图片转Word"));
    }

    @Test
    public void aQuestionPictureShowsTheRecognisedQuestion() throws Exception {
        picture("question.jpg", "WHAT IS 12 PLUS 30");
        PhotoSearchProblemActivity screen = start(PhotoSearchProblemActivity.class, "拍照搜题");
        TextRecognitionTest.waitFor(() -> !screen.getRecognizedText().isEmpty());
        assertTrue(screen.getRecognizedText(), screen.getRecognizedText().contains("12 PLUS 30"));
        String shown = screen.binding.problemText.getText().toString();
        // The recognised text is shown after a fixed label and a line break.
        assertTrue(shown, shown.startsWith("识别到的内容：\n") && shown.contains("12 PLUS 30"));
    }

    @Test
    public void aQuestionPictureWithoutTextFailsTheSearchAndCloses() throws Exception {
        // With no lines this is a plain white 140 px picture, leaving nothing to recognise.
        picture("blank-question.jpg");
        PhotoSearchProblemActivity screen = start(PhotoSearchProblemActivity.class, "拍照搜题");
        TextRecognitionTest.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // The screen both closes and shows this exact toast text when no text is found.
        assertEquals("搜题失败，请确保题目清晰。", ShadowToast.getTextOfLatestToast());
    }

    /** Not a picture: the services answer with their error form. */
    private static File broken(String name) throws Exception {
        File file = new File(ScannerApp.getScanPath(), name);
        file.getParentFile().mkdirs();
        // Plain text bytes under a .jpg name, so the request reaches the services and fails there.
        java.nio.file.Files.write(file.toPath(), "not a picture".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        ScannerApp.pendingText = file.getAbsolutePath();
        return file;
    }

    @Test
    public void aTableRequestThatFailsShowsItsMessageAndKeepsNoRecord() throws Exception {
        broken("table-broken.jpg");
        // Counted first rather than assumed zero, since the DaoHelper session is reached
        // statically and may already hold records from earlier tests.
        int before = DaoHelper.mDaoSession.discernFileBeanDao.loadAll().size();
        TableDiscernActivity screen = start(TableDiscernActivity.class, "表格识别");
        TextRecognitionTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        // On failure localPath keeps its empty start value and no record is added.
        assertEquals("", screen.localPath);
        assertEquals(before, DaoHelper.mDaoSession.discernFileBeanDao.loadAll().size());
    }

    @Test
    public void aCardRequestThatFailsShowsTheServiceMessage() throws Exception {
        ScannerApp.pathList.clear();
        broken("card-broken.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardDiscernActivity.class);
        intent.putExtra("PapersTypeKey", CardType.HuZhao.getKey());
        ActivityController<CardDiscernActivity> c = Robolectric.buildActivity(CardDiscernActivity.class, intent).setup();
        controller = c;
        CardDiscernActivity screen = c.get();
        // The text shown while waiting is kept so the wait ends on any change, which is then
        // checked to be the service's message word for word.
        String waiting = screen.binding.tvResult.getText().toString();
        TextRecognitionTest.waitFor(() -> !waiting.equals(screen.binding.tvResult.getText().toString()));
        assertEquals("image format error: tesseract could not read the image", screen.binding.tvResult.getText().toString());
    }
}

/*
 * Drives NewWordDiscernActivity end to end under Robolectric with native graphics. Each test draws
 * black text on a white bitmap and saves it as a JPEG under ScannerApp's scan path. It then sets
 * ScannerApp.pendingText and the static camera run state, and builds the screen with the
 * "UseCamera" extra. Recognition finishes off the main thread, so waitFor pumps the main looper
 * until the text box, a toast or a started activity shows the outcome. Default preferences are
 * cleared before each test, and the controller left by wordScreen is torn down after it.
 */
package com.valrobex.androidscanner.discern.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.cx.translate.activity.MTranslateActivity;
import com.valrobex.androidscanner.R;
import com.valrobex.base.dialog.ContentSavaDialog;
import com.valrobex.base.dialog.FileShareDialog;

import com.valrobex.base.viewmodel.CameraViewModel;

import app.cardtype.CardType;
import app.scanner.ScannerApp;
import app.util4.SpUtils;

import app.path.DocumentManager;
import com.valrobex.base.activity.SaveSucceedActivity;
import dao.DaoHelper;
import database.DiscernFileBean;
import java.util.List;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import app.file.FileEntry;
import app.ocr.OcrManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.apache.poi.hwpf.HWPFDocument;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** A cut picture of text goes to the word screen, is recognised, shown and exported. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TextRecognitionTest {
    @Before
    public void freshInstall() {
        // commit() writes synchronously, so the cleared preferences are in place before the screen
        // under test reads them.
        SpUtils.getDefault().preferences.edit().clear().commit();
        // Sends android.util.Log output to standard out, so the screen's and recognition's log
        // lines appear in the test output.
        ShadowLog.stream = System.out;
    }

    /** A picture as ImageCutActivity's BitmapSaveTask leaves it: a JPEG under the scan path, named by ScannerApp.pendingText. */
    static File picture(String name, String text) throws Exception {
        // A null text gives zero lines, so nothing is drawn and the picture stays blank; otherwise
        // each newline-separated part is one drawn row.
        String[] lines = text == null ? new String[0] : text.split("\n");
        // Each line gets a 260-pixel band, with at least one band: null text gives 900x260, and
        // "HELLO 123\nRED BOAT" gives 900x520.
        Bitmap bitmap = Bitmap.createBitmap(900, 260 * Math.max(1, lines.length), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(130f);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 40f, 180f + 260f * i, paint);
        }
        File dir = new File(ScannerApp.getScanPath());
        // The scan directory may not exist in a fresh sandbox; mkdirs' result is ignored because
        // FileOutputStream fails anyway if the directory is missing.
        dir.mkdirs();
        File picture = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Quality 100 is the highest JPEG setting, which keeps compression loss on the glyph
            // edges as small as possible.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return picture;
    }

    /**
     * Stays null if a test never builds a screen; closeScreen checks for that.
     */
    private ActivityController<NewWordDiscernActivity> controller;

    /** The screen observes the camera's run state (a static), so it goes before the next test. */
    @After
    public void closeScreen() {
        if (controller != null) {
            // Walks the resumed activity back through pause, stop and destroy in lifecycle order.
            controller.pause().stop().destroy();
        }
    }

    /** ImageCutActivity.launchNext for "文字识别" starts the word screen with UseCamera, single-photo mode. */
    private NewWordDiscernActivity wordScreen(File picture) {
        // Most tests run in CardType.DanZhangTake; the other overload lets a test pick another run
        // state.
        return wordScreen(picture, CardType.DanZhangTake);
    }

    /** The same in the camera's mode: single photo, handwriting or batch. */
    private NewWordDiscernActivity wordScreen(File picture, CardType mode) {
        // Set before setup() runs create, start and resume, so the picture path is already in
        // place while the screen starts.
        ScannerApp.pendingText = picture.getAbsolutePath();
        // The run state lives on the shared CameraViewModel.instance, so every test sets it
        // explicitly rather than relying on whatever the previous test left.
        CameraViewModel.instance.setRunState(mode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWordDiscernActivity.class);
        intent.putExtra("UseCamera", "文字识别");
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // views and bindings exist when it returns.
        controller = Robolectric.buildActivity(NewWordDiscernActivity.class, intent).setup();
        return controller.get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds of 50 ms, about 30 seconds; on timeout it simply returns and the
        // caller's assertions report the failure.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            // Runs whatever background work has posted to the main looper, so recognition results
            // reach the views between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs work posted just as the condition became true, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPictureOfTextIsRecognisedAndShownInTheTextBox() throws Exception {
        NewWordDiscernActivity screen = wordScreen(picture("hello.jpg", "HELLO 123"));
        // Polls only for "HELLO"; the "123" check follows once text is present.
        waitFor(() -> screen.getBinding().discernText.getText().toString().contains("HELLO"));
        String shown = screen.getBinding().discernText.getText().toString();
        assertTrue("shown: " + shown, shown.contains("HELLO"));
        assertTrue("shown: " + shown, shown.contains("123"));
    }

    @Test
    public void theRecognisedWordsAreCopiedAndExportAsTxtAndWord() throws Exception {
        NewWordDiscernActivity screen = wordScreen(picture("export.jpg", "HELLO 123\nRED BOAT"));
        // "BOAT" is on the last drawn line, so its presence means the whole picture was
        // recognised.
        waitFor(() -> screen.getBinding().discernText.getText().toString().contains("BOAT"));
        String words = screen.getBinding().discernText.getText().toString();
        assertTrue("shown: " + words, words.contains("HELLO") && words.contains("RED BOAT"));

        screen.findViewById(R.id.copy_text).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the trimmed text, so the box may carry leading or trailing whitespace
        // that copying drops.
        assertEquals(words.trim(), clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The export button opens the share sheet named after the page; its TXT and Word rows.
        screen.findViewById(R.id.export_file).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof FileShareDialog && sheet.isShowing());
        // The TXT row writes synchronously: the file is read right after the click with no wait.
        sheet.findViewById(R.id.share_item_7).performClick();
        // The export file is named after the page, which is the picture's file name, with ".txt"
        // appended, under DocumentManager.scannerDir.
        File txt = new File(DocumentManager.scannerDir, "export.jpg.txt");
        assertEquals(words, new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));

        File doc = new File(DocumentManager.scannerDir, "export.jpg.doc");
        // Removing any earlier .doc means a non-zero length below can only come from this export.
        doc.delete();
        sheet.findViewById(R.id.share_item_8).performClick();
        // The Word export runs in the background; the test waits for both the written file and the
        // sheet's view model dropping its loading flag.
        waitFor(() -> doc.length() > 0 && !((FileShareDialog) sheet).getViewModel().showing);
        try (InputStream in = new FileInputStream(doc)) {
            // HWPFDocument parses the binary .doc format, and getRange().text() returns the text
            // of the whole document.
            String text = new HWPFDocument(in).getRange().text();
            assertTrue("word: " + text, text.contains("HELLO 123") && text.contains("RED BOAT"));
        }
        // The .doc is handed to the share chooser, the loading dialog closes on the main thread
        // (its animator may only be stopped there) and the result screen stays.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("export.jpg.doc", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        assertFalse(((FileShareDialog) sheet).getViewModel().showing);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPictureWithNoTextShowsTheEmptyResult() throws Exception {
        NewWordDiscernActivity screen = wordScreen(picture("blank.jpg", null));
        // Blank pictures are expected to show this resource string exactly, not an empty box.
        String empty = screen.getString(R.string.discern_empty_result);
        waitFor(() -> empty.equals(screen.getBinding().discernText.getText().toString()));
        assertEquals(empty, screen.getBinding().discernText.getText().toString());
    }

    @Test
    public void anOcrErrorShowsItsMessage() throws Exception {
        // Not a picture: the service answers with an error code instead of words.
        File broken = new File(ScannerApp.getScanPath(), "broken.jpg");
        broken.getParentFile().mkdirs();
        // Plain text bytes under a .jpg name give the recognition call input that is not an image.
        Files.write(broken.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        NewWordDiscernActivity screen = wordScreen(broken);
        // Waits for any toast at all; the next line checks that it is the failure message.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("识别失败,请重试", ShadowToast.getTextOfLatestToast());
        // After a failure the action button is still visible.
        assertEquals(View.VISIBLE, screen.getBinding().actionButton.getVisibility());
    }

    @Test
    public void theRecognisedPageIsSavedAsARecordAndTheSuccessScreenFollows() throws Exception {
        NewWordDiscernActivity screen = wordScreen(picture("save.jpg", "HELLO 123"));
        waitFor(() -> screen.getBinding().discernText.getText().toString().contains("HELLO"));
        String words = screen.getBinding().discernText.getText().toString();

        screen.findViewById(R.id.save_as_table).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SaveSucceedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("文字识别", next.getStringExtra("UseCamera"));
        File kept = new File(next.getStringExtra("FilePathKey"));
        // The saved copy keeps the picture's file name but lives in DocumentManager.discernDir.
        assertEquals(new File(DocumentManager.discernDir, "save.jpg"), kept);
        assertTrue(kept.length() > 0);

        List<DiscernFileBean> records = DaoHelper.mDaoSession.discernFileBeanDao.loadAll();
        // The test treats the last loaded row as the record just saved.
        DiscernFileBean record = records.get(records.size() - 1);
        assertEquals("文字识别", record.useType);
        assertEquals(words, record.discernData);
        // The record's path is the kept file's path with a "/#/" suffix.
        assertEquals(kept.getPath() + "/#/", record.filePath);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aHandwrittenPageIsReadByTheHandwritingService() throws Exception {
        NewWordDiscernActivity screen = wordScreen(picture("hand.jpg", "HELLO 123"), CardType.ShouXieTake);
        waitFor(() -> screen.getBinding().discernText.getText().toString().contains("HELLO"));
        assertTrue(screen.getBinding().discernText.getText().toString().contains("123"));
        // Handwriting mode hides the mode button.
        assertEquals(View.GONE, screen.getBinding().bottomButtons.firstButton.getVisibility());
    }

    @Test
    public void eachPageOfABatchIsRecognised() throws Exception {
        File first = picture("page1.jpg", "HELLO 123");
        File second = picture("page2.jpg", "WORLD 456");
        // The batch path list holds both pages in order, which the "1 / 2" indicator checks
        // against.
        ScannerApp.replacePathList(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()));
        NewWordDiscernActivity screen = wordScreen(first, CardType.DuoZhangTake);
        Map<String, String> pages = new HashMap<>();
        waitFor(() -> {
            // OcrManager.results is copied before iterating because background recognition may
            // still be adding entries while the test reads.
            for (FileEntry entry : new ArrayList<>(OcrManager.results)) {
                // Each entry maps a page's file name to its nFeiId, which the assertions below
                // expect to hold that page's recognised text.
                pages.put(entry.title, entry.nFeiId);
            }
            return pages.containsKey("page1.jpg") && pages.containsKey("page2.jpg")
                    && "1 / 2".equals(screen.getBinding().resultText.getText().toString());
        });
        // One page view per picture in the batch.
        assertEquals(2, screen.pageViews.size());
        assertEquals("1 / 2", screen.getBinding().resultText.getText().toString());
        assertTrue(pages.toString(), pages.get("page1.jpg").contains("HELLO 123"));
        assertTrue(pages.toString(), pages.get("page2.jpg").contains("WORLD 456"));
    }

    @Test
    public void backAsksFirstAndLeavingWithoutSavingKeepsNoRecord() throws Exception {
        NewWordDiscernActivity screen = wordScreen(picture("leave.jpg", "HELLO 123"));
        waitFor(() -> screen.getBinding().discernText.getText().toString().contains("HELLO"));
        // Record count before leaving, compared at the end to show nothing was inserted.
        int before = DaoHelper.mDaoSession.discernFileBeanDao.loadAll().size();

        screen.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ContentSavaDialog && ask.isShowing());
        // Keep editing: the dialog closes and the screen stays.
        ask.findViewById(R.id.save_txt_btn).performClick();
        assertTrue(!ask.isShowing() && !screen.isFinishing());

        screen.onBackPressed();
        ask = ShadowDialog.getLatestDialog();
        // Leaving through this button finishes the screen without adding a record.
        ask.findViewById(R.id.save_doc_btn).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(before, DaoHelper.mDaoSession.discernFileBeanDao.loadAll().size());
    }

    @Test
    public void theRecognisedWordsGoToTheTranslateScreen() throws Exception {
        NewWordDiscernActivity screen = wordScreen(picture("translate.jpg", "HELLO 123"));
        waitFor(() -> screen.getBinding().discernText.getText().toString().contains("HELLO"));
        String words = screen.getBinding().discernText.getText().toString();

        screen.findViewById(R.id.online_translate).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MTranslateActivity.class.getName(), next.getComponent().getClassName());
        // The translate screen receives the whole text box content, untrimmed, in the "translate"
        // extra.
        assertEquals(words, next.getStringExtra("translate"));
    }
}

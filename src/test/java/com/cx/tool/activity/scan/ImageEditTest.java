/*
 * Robolectric tests that drive the file scanner screen through its text, drawing, stitching and
 * export paths and check what ends up on storage. Each test sets static app state (the pending
 * picture path or the path list, plus the camera run state) and builds FileScannerActivity. It
 * then takes the intent that screen started and builds the next activity from that same intent.
 * Results are judged by the picture file's bytes, the activity result code, the database record or
 * the PDF handed to the print service.
 */
package com.cx.tool.activity.scan;

import static com.cx.tool.activity.scan.DocumentScanTest.grantStorage;
import static com.cx.tool.activity.scan.DocumentScanTest.photo;
import static com.cx.tool.activity.scan.DocumentScanTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.graphics.BitmapFactory;

import com.cx.tool.R;
import com.cx.tool.activity.ImageAddLabelActivity;
import com.cx.tool.activity.ImageAddTextActivity;
import com.cx.tool.view.PaletteView;
import com.cx.tool.dialog.LabelDialog;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.valrobex.base.viewmodel.CameraViewModel;

import app.cardtype.CardType;
import app.pdf.PdfPrintAdapter;
import app.scanner.ScannerApp;
import dao.DaoHelper;
import database.DiscernFileBean;
import app.util4.SpUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 27 and 28: editing a scanned picture (text on it) and printing it, from the file scanner screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ImageEditTest {
    @Before
    public void freshInstall() {
        // commit, not apply, so the cleared preferences are written before any activity reads them
        // and each test starts as a fresh install.
        SpUtils.getDefault().preferences.edit().clear().commit();
        grantStorage();
        // Sends Android log output to standard output so app logs appear in the test report.
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    /** The file scanner screen as the crop screen opens it for one cut picture. */
    static FileScannerActivity scannerWith(File picture) throws Exception {
        // FileScannerActivity takes the single cut picture from this static field, so it must be
        // set before the activity is built.
        ScannerApp.pendingText = picture.getPath();
        // Single-page run state; the stitching test uses DuoZhangTake with a path list instead.
        CameraViewModel.instance.setRunState(CardType.DanZhangTake);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileScannerActivity.class);
        intent.putExtra("UseCamera", "文件扫描");
        // setup() runs create, start, resume and visible, so the screen is live when returned.
        FileScannerActivity scanner = Robolectric.buildActivity(FileScannerActivity.class, intent).setup().get();
        // The thumbnail adapter is attached only after loading, and the tests click controls on
        // that loaded screen.
        settle(() -> scanner.thumbList.getAdapter() != null);
        return scanner;
    }

    @Test
    public void addingTextToAPictureSavesTheNewPicture() throws Exception {
        File picture = photo("page.jpg");
        // Kept for comparison after saving; the editor receives this same path in FilePathKey and
        // must change this file.
        byte[] before = Files.readAllBytes(picture.toPath());
        FileScannerActivity scanner = scannerWith(picture);

        scanner.annotateText.performClick();
        LabelDialog labels = (LabelDialog) ShadowDialog.getLatestDialog();
        // Cancel on the label dialog leads to the text editor; confirm leads to the drawing
        // editor, as the next test shows.
        labels.findViewById(R.id.label_cancel).performClick();
        // The editor is started for a result, so it is read from the shadow's queue of activities
        // started for result, not plain starts.
        ShadowActivity.IntentForResult editor = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(ImageAddTextActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(picture.getPath(), editor.intent.getStringExtra("FilePathKey"));

        ImageAddTextActivity edit = Robolectric.buildActivity(ImageAddTextActivity.class, editor.intent).setup().get();
        // Waits until the editor has filled its colour list before touching its controls.
        settle(() -> !edit.getColorList().isEmpty());
        edit.getBinding().doneButton.performClick();
        edit.getBinding().textInputEt.setText("SCAN OK");
        edit.getBinding().undoIcon.performClick();
        settle(edit::isFinishing);
        assertTrue(edit.isFinishing());
        // 67 is the result code this test requires from the editor once it finishes.
        assertEquals(67, shadowOf(edit).getResultCode());

        byte[] after = Files.readAllBytes(picture.toPath());
        // Different bytes show the file at the same path was rewritten; the decode check that
        // follows shows it is still a readable image.
        assertFalse(Arrays.equals(before, after));
        assertTrue(BitmapFactory.decodeFile(picture.getPath()).getWidth() > 0);
    }

    @Test
    public void aStrokeDrawnOnAPictureIsSavedOverIt() throws Exception {
        File picture = photo("page.jpg");
        byte[] before = Files.readAllBytes(picture.toPath());
        FileScannerActivity scanner = scannerWith(picture);

        scanner.annotateText.performClick();
        ((LabelDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.label_confirm).performClick();
        // Confirm on the label dialog, clicked just above, must open the drawing editor instead.
        Intent editor = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(ImageAddLabelActivity.class.getName(), editor.getComponent().getClassName());

        ImageAddLabelActivity label = Robolectric.buildActivity(ImageAddLabelActivity.class, editor).setup().get();
        PaletteView palette = label.getBinding().paletteView;
        // Touches are sent only once the palette has a picture and a non-zero width.
        settle(() -> palette.getDrawable() != null && palette.getWidth() > 0);
        // One stroke: down at (20,20), move to (120,160), up at (200,260), 10 ms apart, all
        // sharing down time t.
        long t = SystemClock.uptimeMillis();
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 160, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 260, 0));
        label.findViewById(R.id.add_label_done).performClick();
        settle(label::isFinishing);
        assertEquals(67, shadowOf(label).getResultCode());
        // Changed bytes show the stroke was saved over the original picture.
        assertFalse(Arrays.equals(before, Files.readAllBytes(picture.toPath())));
    }

    @Test
    public void twoPagesAreStitchedIntoOnePictureAndSaved() throws Exception {
        // Two pictures go in through the path list, the multi-page route, instead of pendingText.
        ScannerApp.replacePathList(Arrays.asList(photo("one.jpg").getPath(), photo("two.jpg").getPath()));
        CameraViewModel.instance.setRunState(CardType.DuoZhangTake);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileScannerActivity.class);
        intent.putExtra("UseCamera", "文件扫描");
        FileScannerActivity scanner = Robolectric.buildActivity(FileScannerActivity.class, intent).setup().get();
        settle(() -> scanner.thumbList.getAdapter() != null);

        scanner.findViewById(R.id.btn_puzzle).performClick();
        Intent puzzleIntent = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(MorePuzzleActivity.class.getName(), puzzleIntent.getComponent().getClassName());
        MorePuzzleActivity puzzle = Robolectric.buildActivity(MorePuzzleActivity.class, puzzleIntent).setup().get();
        // Waits for the puzzle adapter and at least one laid-out result row before saving.
        settle(() -> puzzle.puzzleAdapter != null && puzzle.resultRecyclerView.getChildCount() > 0);
        puzzle.findViewById(R.id.image_puzzle_save).performClick();
        // Saving counts as done once the database holds a record; the first record is checked.
        settle(() -> !DaoHelper.mDaoSession.discernFileBeanDao.loadAll().isEmpty());

        DiscernFileBean record = DaoHelper.mDaoSession.discernFileBeanDao.loadAll().get(0);
        assertTrue(record.fileName, record.fileName.startsWith("文件合并"));
        // Dated like every other record, so the file list sorts it among them by time.
        assertTrue(record.createTime, record.createTime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // filePath may join several paths with "/#/"; the first part must be the stitched image,
        // non-empty on disk.
        String stitched = record.filePath.split("/#/")[0];
        assertTrue(stitched, stitched.contains("文件合并") && new File(stitched).length() > 0);
    }

    /** Android's print service on the device: records the job handed to it. */
    @Implements(PrintManager.class)
    public static class PrintService {
        /**
         * Static so the test can read what the activity passed, since Robolectric creates the
         * shadow instance itself.
         */
        static String jobName;
        static PrintDocumentAdapter document;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            // Returning null means no PrintJob exists; the test needs only the job name and the
            // adapter.
            jobName = name;
            document = adapter;
            return null;
        }
    }

    /**
     * Runs with PrintService in place of the print manager, so export records its job instead of
     * printing.
     */
    @Test
    @Config(shadows = PrintService.class)
    public void exportPrintsTheScannedPagesAsAPdf() throws Exception {
        FileScannerActivity scanner = scannerWith(photo("page.jpg"));
        scanner.findViewById(R.id.btn_export).performClick();
        settle(() -> PrintService.document != null);

        // The job name is the app name with "Document" appended.
        assertEquals(scanner.getString(R.string.app_name) + "Document", PrintService.jobName);
        PdfPrintAdapter adapter = (PdfPrintAdapter) PrintService.document;
        assertTrue(adapter.filePath, adapter.filePath.endsWith(".pdf"));
        // PdfBox on Android needs its resources initialised before it can load a document.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument pdf = PDDocument.load(new File(adapter.filePath))) {
            // One scanned page must yield one PDF page.
            assertEquals(1, pdf.getNumberOfPages());
        }
    }
}

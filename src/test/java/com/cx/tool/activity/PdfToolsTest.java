/*
 * Drives the PDF tools under Robolectric, from the tools screen through
 * ChoiceConversionPdfActivity to each tool's outcome: a long image, extracted page images, a
 * slimmed PDF, the encryption editor, and a refusal for a file that is not a PDF. Test PDFs are
 * built byte by byte in pdf. They reach the picker either through the content chooser, driven by
 * pick, or through the device's media index, answered by MediaIndex. Each screen works off the
 * main thread, so every step waits with settle before it reads the next started activity from the
 * screen's shadow. Before each test, storage is granted, Environment gets an external directory
 * and PdfBox's resources are loaded.
 */
package com.cx.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import app.path.DocumentManager;
import app.scanner.ScannerApp;
import app.util4.SpUtils;

import com.cx.tool.R;
import com.valrobex.androidscanner.MainActivity;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import model.PdfSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/** The PDF tools take a picked PDF to a long image or a slimmer PDF. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PdfToolsTest {
    @Before
    public void grantStorage() {
        // Clears the preferences so each test starts fresh, grants MANAGE_EXTERNAL_STORAGE, and
        // registers a cache sub-folder as the external directory that DocumentManager's folders
        // are built under.
        SpUtils.getDefault().preferences.edit().clear().commit();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "sdcard").getAbsolutePath());
        // Puts a persisted read and write grant on PdfSource.QQ in place before any screen looks
        // for it.
        app.getContentResolver().takePersistableUriPermission(PdfSource.QQ,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // PDFBoxResourceLoader.init has to run before PDDocument.load or any page rendering, or
        // PdfBox cannot find its resources.
        PDFBoxResourceLoader.init(app);
        // The app's scan folder, which on a device holds the saved-file folders made before.
        new File(ScannerApp.getScanPath()).mkdirs();
    }

    /**
     * Works like the polling elsewhere but allows up to 1500 rounds of 20 ms looper time plus 20
     * ms of sleep, about 30 seconds. It never fails on its own, and a final idleFor runs whatever
     * the last round posted.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Rendering PDF pages on this host can take several seconds under load.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * A PDF of {@code pages} 200 x 300 pages, each a filled box, written the way some tools write
     * them: every object padded with comment lines that a rewrite drops.
     */
    private static File pdf(String name, int pages) throws Exception {
        // Object numbering is fixed: 1 is the catalog, 2 is the page tree, and page p has its page
        // object at 3+2p and its content stream at 4+2p. So objects = 2 + 2 * pages; for example,
        // 3 pages give 8 objects and kids "3 0 R 5 0 R 7 0 R ".
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        StringBuilder padding = new StringBuilder();
        // Each padding line is 45 bytes, so each object is preceded by 200 * 45 = 9000 bytes of
        // comments that a rewrite can drop.
        for (int i = 0; i < 200; i++) {
            padding.append("% padding line written by the producing tool\n");
        }
        int objects = 2 + 2 * pages;
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) {
            kids.append(3 + 2 * p).append(" 0 R ");
        }
        List<String> bodies = new ArrayList<>();
        bodies.add("<< /Type /Catalog /Pages 2 0 R >>");
        bodies.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int p = 0; p < pages; p++) {
            // Each page fills a 160 x 260 rectangle at (20,20) inside its 200 x 300 box. The red
            // component is 0.2, 0.3 and so on, so the pages differ.
            String content = "0." + (p + 2) + " 0 0 rg 20 20 160 260 re f";
            bodies.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] /Contents " + (4 + 2 * p) + " 0 R >>");
            bodies.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        }
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects; i++) {
            write(out, padding.toString());
            // The offset is recorded after the padding, so each xref entry points at the "N 0 obj"
            // line itself and not at the comments before it.
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + bodies.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        // Entry 0 is the head of the free list. Each entry is a 10-digit offset, generation 00000
        // and n, 20 bytes with its space and newline. Size is objects+1 so that entry 0 is
        // counted, and startxref gives the byte offset of the xref keyword.
        StringBuilder table = new StringBuilder("xref\n0 " + (objects + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(objects + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.writeTo(stream);
        }
        return file;
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // ISO-8859-1 writes one byte per character, so out.size() equals the byte offsets the xref
        // needs; all text written here is ASCII.
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    /** The PDF tools screen's entry {@code entryId} opens the picker; the given file is picked in it. */
    private static ChoiceConversionPdfActivity pick(Activity tools, int entryId, File picked) throws Exception {
        tools.findViewById(entryId).performClick();
        Intent toPicker = shadowOf(tools).getNextStartedActivity();
        assertEquals(ChoiceConversionPdfActivity.class.getName(), toPicker.getComponent().getClassName());
        ChoiceConversionPdfActivity picker =
                Robolectric.buildActivity(ChoiceConversionPdfActivity.class, toPicker).setup().get();
        settle(() -> picker.toolKey != null);
        picker.getMBinder().confirmButton.performClick();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return picker;
    }

    /** A two-page PDF picked for the long-image tool, on the long image's screen. */
    private static PDFLongImageActivity longImageScreen() throws Exception {
        File source = pdf("two-pages.pdf", 2);
        PDFToolActivity tools = Robolectric.buildActivity(PDFToolActivity.class).setup().get();
        ChoiceConversionPdfActivity picker = pick(tools, R.id.pdf_tool_long_image, source);
        assertEquals("PDF输出长图", picker.toolKey);
        // Waits until the tool has started its next screen, which must be the long image screen.
        settle(() -> shadowOf(picker).peekNextStartedActivity() != null);

        Intent toLongImage = shadowOf(picker).getNextStartedActivity();
        assertEquals(PDFLongImageActivity.class.getName(), toLongImage.getComponent().getClassName());
        return Robolectric.buildActivity(PDFLongImageActivity.class, toLongImage).setup().get();
    }

    @Test
    public void aPickedPdfBecomesOneLongImage() throws Exception {
        PDFLongImageActivity screen = longImageScreen();
        // Saving writes one JPEG whose name starts with PDF长图 into DocumentManager.scannerDir and
        // then opens the share sheet, which is what the wait watches for. The image cached under
        // PDF_TOOL_KEY must be the two 200 x 300 pages stacked, 200 by 600.
        screen.findViewById(R.id.pdf_long_image_save).performClick();
        File dir = new File(DocumentManager.scannerDir);
        // The share sheet opens once the image is written.
        settle(() -> shadowOf(screen).peekNextStartedActivity() != null);

        File[] saved = dir.listFiles((d, n) -> n.startsWith("PDF长图") && n.endsWith(".jpg"));
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // The two 200 x 300 pages stacked, as the screen shows and saves them.
        Bitmap image = ScannerApp.bitmapCache.get("PDF_TOOL_KEY");
        assertEquals(200, image.getWidth());
        assertEquals(600, image.getHeight());
    }

    @Test
    public void aLongImageThatCannotBeWrittenIsNotShared() throws Exception {
        PDFLongImageActivity screen = longImageScreen();
        // Without all-files access the app makes no folders, and the one it saves in is gone.
        Application app = RuntimeEnvironment.getApplication();
        // Two conditions are set together: the all-files app op is ignored and scannerDir is
        // renamed aside, so the save finds no folder. The finally block renames the folder back
        // even when the click or the wait throws, so later tests find it in place.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        File dir = new File(DocumentManager.scannerDir);
        File aside = new File(dir.getPath() + ".aside");
        assertTrue(dir.renameTo(aside));
        try {
            screen.findViewById(R.id.pdf_long_image_save).performClick();
            // The wait ends on either outcome, so a wrongly started share sheet does not hold the
            // test for the full 30 seconds.
            settle(() -> "文件已删除或是加密文件".equals(ShadowToast.getTextOfLatestToast())
                    || shadowOf(screen).peekNextStartedActivity() != null);
        } finally {
            aside.renameTo(dir);
        }

        // The save must show the deleted-or-encrypted toast and must not open the share sheet.
        assertEquals("文件已删除或是加密文件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void extractingImagesFromAPickedPdfOpensTheScannerWithOneImageAPage() throws Exception {
        File source = pdf("to-extract.pdf", 2);
        PDFToolActivity tools = Robolectric.buildActivity(PDFToolActivity.class).setup().get();
        ChoiceConversionPdfActivity picker = pick(tools, R.id.pdf_tool_extract, source);
        assertEquals("PDF提取图片", picker.toolKey);
        settle(() -> shadowOf(picker).peekNextStartedActivity() != null);

        // Extraction must open FileScannerActivity. The HashSet requires exactly two distinct
        // paths in ScannerApp.pathList, one for each page, each a non-empty .jpg directly inside
        // DocumentManager.discernDir.
        Intent toScanner = shadowOf(picker).getNextStartedActivity();
        assertEquals(com.cx.tool.activity.scan.FileScannerActivity.class.getName(),
                toScanner.getComponent().getClassName());
        assertEquals(2, new java.util.HashSet<>(ScannerApp.pathList).size());
        for (String path : ScannerApp.pathList) {
            File page = new File(path);
            // Each page is saved as an image in the recognition folder.
            assertEquals(new File(DocumentManager.discernDir), page.getParentFile());
            assertTrue(path, page.getName().endsWith(".jpg") && page.length() > 0);
        }
    }

    /** The device's media index as MediaStore answers it: one row (_id, _data, ...) a file. */
    public static class MediaIndex extends android.content.ContentProvider {
        /**
         * files is static so the test can set it before the provider is queried. Each row is
         * (index+1 as _id, path, mime type, length, name). MatrixCursor matches these values to
         * the projection's columns by position, so a row fits only a query that asks for five
         * columns in that order. A missing file reports length 0.
         */
        static List<String> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection,
                String[] selectionArgs, String sortOrder) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (int i = 0; i < files.size(); i++) {
                File file = new File(files.get(i));
                cursor.addRow(new Object[]{(long) (i + 1), file.getPath(), "application/pdf", file.length(), file.getName()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void thePickerListsTheDevicesPdfsAndATapRunsTheTool() throws Exception {
        File source = pdf("listed.pdf", 3);
        // Two rows are listed: listed.pdf exists on disk, while gone.pdf is never written.
        MediaIndex.files = java.util.Arrays.asList(source.getPath(),
                new File(source.getParentFile(), "gone.pdf").getPath());
        // Registers the provider under the authority media, the one MediaStore URIs use, so the
        // picker's MediaStore query is answered by MediaIndex.
        Robolectric.buildContentProvider(MediaIndex.class).create("media");
        PDFToolActivity tools = Robolectric.buildActivity(PDFToolActivity.class).setup().get();
        tools.findViewById(R.id.pdf_tool_reduce).performClick();
        ChoiceConversionPdfActivity picker = Robolectric.buildActivity(ChoiceConversionPdfActivity.class,
                shadowOf(tools).getNextStartedActivity()).setup().get();
        settle(() -> picker.toolKey != null && !picker.pdfFiles.isEmpty());
        // The row whose file is no longer on disk is left out.
        assertEquals(1, picker.pdfFiles.size());

        // The row's view holder is created and bound by hand rather than through layout. Tapping
        // its frame runs the slimming tool on listed.pdf, and the result is written under
        // scannerDir with the same name.
        com.cx.tool.adapt.ConversionPdfAdapt adapt =
                (com.cx.tool.adapt.ConversionPdfAdapt) picker.getMBinder().recyclerView.getAdapter();
        com.cx.tool.adapt.ConversionPdfAdapt.PdfViewHolder row =
                adapt.onCreateViewHolder(new android.widget.FrameLayout(picker), 0);
        adapt.onBindViewHolder(row, 0);
        assertEquals("listed.pdf", row.nameText.getText().toString());
        row.frame.performClick();
        settle(() -> shadowOf(picker).peekNextStartedActivity() != null);

        Intent result = shadowOf(picker).getNextStartedActivity();
        assertEquals(FileReduceBodyActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(new File(DocumentManager.scannerDir, "listed.pdf").getPath(), result.getStringExtra("FilePathKey"));
    }

    @Test
    public void thePickerClosesWhenTheSaveScreenIsConfirmed() throws Exception {
        PDFToolActivity tools = Robolectric.buildActivity(PDFToolActivity.class).setup().get();
        tools.findViewById(R.id.pdf_tool_reduce).performClick();
        ChoiceConversionPdfActivity picker = Robolectric.buildActivity(ChoiceConversionPdfActivity.class,
                shadowOf(tools).getNextStartedActivity()).setup().get();
        // Waits until the picker has set its receiver, so the broadcast sent below can reach it.
        settle(() -> picker.receiver != null);
        assertTrue(!picker.isFinishing());

        Intent saved = new Intent(RuntimeEnvironment.getApplication(), com.valrobex.base.activity.SaveSucceedActivity.class)
                .putExtra("UseCamera", "文字识别");
        com.valrobex.base.activity.SaveSucceedActivity done =
                Robolectric.buildActivity(com.valrobex.base.activity.SaveSucceedActivity.class, saved).setup().get();
        // The share button on SaveSucceedActivity finishes that screen, and its broadcast makes
        // the picker finish too.
        done.findViewById(R.id.share_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The save screen's broadcast reaches the picker's ScanBroadcastReceiver, which closes it.
        assertTrue(done.isFinishing());
        assertTrue(picker.isFinishing());
        // Back on the main screen the saved files' tab shows, once.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first MainActivity shows page 2, the saved files. After the test moves it to page 0,
        // a pause and resume leave it there, so the switch to page 2 happens only once.
        assertEquals(2, main.get().binding.viewPager.getCurrentItem());
        main.get().binding.viewPager.setCurrentItem(0, false);
        main.pause().resume();
        assertEquals(0, main.get().binding.viewPager.getCurrentItem());
    }

    @Test
    public void slimmingAPickedPdfWritesASmallerFile() throws Exception {
        // The three-page PDF carries 8 * 9000 bytes of comment padding. The slimmed copy keeps the
        // same name under scannerDir and must be non-empty, smaller than the source and still have
        // 3 pages. Building FileReduceBodyActivity from the result intent checks that the next
        // screen can be created from it.
        File source = pdf("bloated.pdf", 3);
        PDFToolActivity tools = Robolectric.buildActivity(PDFToolActivity.class).setup().get();
        ChoiceConversionPdfActivity picker = pick(tools, R.id.pdf_tool_reduce, source);
        assertEquals("PDF瘦身", picker.toolKey);
        settle(() -> shadowOf(picker).peekNextStartedActivity() != null);

        Intent result = shadowOf(picker).getNextStartedActivity();
        assertEquals(FileReduceBodyActivity.class.getName(), result.getComponent().getClassName());
        File slim = new File(result.getStringExtra("FilePathKey"));
        assertEquals(new File(DocumentManager.scannerDir, "bloated.pdf"), slim);
        assertTrue(slim.length() + " < " + source.length(), slim.length() > 0 && slim.length() < source.length());
        try (PDDocument document = PDDocument.load(slim)) {
            assertEquals(3, document.getNumberOfPages());
        }
        Robolectric.buildActivity(FileReduceBodyActivity.class, result).setup();
    }

    @Test
    public void aConversionOfAFileThatIsNoPdfIsRefused() throws Exception {
        // A text file is picked for the PDF-to-Word conversion. After one idle, the format toast
        // must show and nothing may have been started.
        File notPdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notPdf)) {
            out.write("plain text".getBytes(StandardCharsets.UTF_8));
        }
        FormatConversionActivity conversion = Robolectric.buildActivity(FormatConversionActivity.class).setup().get();
        ChoiceConversionPdfActivity picker = pick(conversion, R.id.format_conversion_word, notPdf);
        assertEquals("PDF转Word", picker.toolKey);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("格式错误,请选择PDF文件", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(picker).peekNextStartedActivity());
    }

    @Test
    public void encryptingAPickedPdfOpensItsPagesWithThePasswordDialog() throws Exception {
        File source = pdf("to-lock.pdf", 2);
        PDFToolActivity tools = Robolectric.buildActivity(PDFToolActivity.class).setup().get();
        ChoiceConversionPdfActivity picker = pick(tools, R.id.pdf_tool_encrypt, source);
        assertEquals("PDF加密", picker.toolKey);
        // Encryption must list one image per page in ScannerApp.pathList and open
        // ImageToPDFActivity with the tool's name under PDF_TOOL_KEY. Once the editor's preview
        // adapter exists, it must hold two page views, and the latest dialog must be
        // SetPdfPWDialog.
        settle(() -> shadowOf(picker).peekNextStartedActivity() != null);

        Intent toEditor = shadowOf(picker).getNextStartedActivity();
        assertEquals(com.cx.tool.activity.scan.ImageToPDFActivity.class.getName(), toEditor.getComponent().getClassName());
        assertEquals("PDF加密", toEditor.getStringExtra("PDF_TOOL_KEY"));
        assertEquals(2, new java.util.HashSet<>(ScannerApp.pathList).size());
        com.cx.tool.activity.scan.ImageToPDFActivity editor =
                Robolectric.buildActivity(com.cx.tool.activity.scan.ImageToPDFActivity.class, toEditor).setup().get();
        settle(() -> editor.filePreviewAdapter != null);
        assertEquals(2, editor.pageViews.size());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.cx.tool.dialog.SetPdfPWDialog);
    }
}

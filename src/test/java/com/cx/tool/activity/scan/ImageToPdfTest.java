/*
 * Robolectric tests that turn images into a PDF. Each test writes solid-colour bitmaps into the
 * cache directory and puts their paths in ScannerApp's path list or in a fake MediaStore provider.
 * It then opens ImageToPDFActivity and reads the written PDF back with PdfBox. Encryption and
 * watermarking are set through the activity's dialogs before the insert-page menu is clicked,
 * which writes the file and starts a share chooser. The local settle pumps the main looper while
 * background work runs, and each test sets the shared static state (preferences, path list, run
 * state, Gallery.pictures) it needs.
 */
package com.cx.tool.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import app.cardtype.CardType;
import app.scanner.ScannerApp;
import app.util4.SpUtils;

import com.cx.tool.R;
import com.cx.tool.dialog.NoEmbezzleDialog;
import com.cx.tool.dialog.SetPdfPWDialog;
import com.valrobex.base.activity.MapDepotActivity;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.ConscryptMode;

/** The chosen images become a PDF on storage, with a password when one is set. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ImageToPdfTest {
    /**
     * Writes a 300×450 bitmap filled with one colour to the cache directory as a PNG and returns
     * its absolute path; a file with the same name is overwritten.
     */
    private static String png(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(300, 450, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Polls done up to 200 times. Each round advances the main looper by 20 ms of fake time and
     * also sleeps 20 ms of real time so background threads can progress. If done never turns true
     * it stops after about 4 s without failing, leaving the caller's asserts to report it.
     */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A final 100 ms of looper time runs work posted just as done turned true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void twoImagesBecomeAPasswordProtectedTwoPagePdf() throws Exception {
        // Cleared so preferences from an earlier test do not carry over.
        SpUtils.getDefault().preferences.edit().clear().commit();
        // Two pages, red and blue, so the PDF must come out with two pages.
        ScannerApp.replacePathList(Arrays.asList(png("p1.png", Color.RED), png("p2.png", Color.BLUE)));
        CameraViewModel.instance.setRunState(CardType.DuoZhangTake);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageToPDFActivity.class);
        // This name becomes part of the output file name checked below.
        intent.putExtra("FileNameKey", "合同");
        ImageToPDFActivity activity = Robolectric.buildActivity(ImageToPDFActivity.class, intent).setup().get();
        settle(() -> activity.filePreviewAdapter != null);
        // One page view per path in the list.
        assertEquals(2, activity.pageViews.size());

        activity.findViewById(R.id.btn_encrypt_menu).performClick();
        SetPdfPWDialog dialog = (SetPdfPWDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_new_pwd)).setText("abc123");
        ((EditText) dialog.findViewById(R.id.et_again_pwd)).setText("abc123");
        // Both fields match, so the dialog must accept and mark the activity encrypted.
        dialog.findViewById(R.id.btn_set_pdf_pwd).performClick();
        assertTrue(activity.encrypted);

        // The insert-page menu writes the PDF and then starts a share chooser; waiting for that
        // start means the file is complete.
        activity.findViewById(R.id.btn_insertPage_menu).performClick();
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an intent typed application/pdf.
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertNotNull(activity.pdfPath);
        File pdf = new File(activity.pdfPath);
        // The encrypted output's name is a fixed prefix joined to the FileNameKey value, plus
        // .pdf.
        assertTrue(pdf.getName(), pdf.getName().equals("加密合同.pdf") && pdf.length() > 0);
        // pdfWriter.outputPath is a second file, checked below to be the unencrypted two-page
        // document.
        assertTrue(new File(activity.pdfWriter.outputPath).exists());

        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument plain = PDDocument.load(new File(activity.pdfWriter.outputPath))) {
            assertEquals(2, plain.getNumberOfPages());
        }
        // Loading without a password must throw InvalidPasswordException; fail runs only if the
        // file opens, so the empty catch is the passing case.
        try (PDDocument locked = PDDocument.load(pdf)) {
            fail("opened without the password: " + locked.getNumberOfPages());
        } catch (com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException expected) {
        }
        // With the password it opens, still has two pages and reports itself encrypted.
        try (PDDocument opened = PDDocument.load(pdf, "abc123")) {
            assertEquals(2, opened.getNumberOfPages());
            assertTrue(opened.isEncrypted());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWatermarkIsDrawnIntoThePdfPages() throws Exception {
        SpUtils.getDefault().preferences.edit().clear().commit();
        // A white page, so any clearly orange sample can only come from the watermark.
        File white = new File(RuntimeEnvironment.getApplication().getCacheDir(), "white.png");
        Bitmap blank = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(white)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ScannerApp.replacePathList(Arrays.asList(white.getAbsolutePath()));
        CameraViewModel.instance.setRunState(CardType.DuoZhangTake);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageToPDFActivity.class);
        intent.putExtra("FileNameKey", "水印合同");
        ImageToPDFActivity activity = Robolectric.buildActivity(ImageToPDFActivity.class, intent).setup().get();
        settle(() -> activity.filePreviewAdapter != null);

        activity.findViewById(R.id.btn_examine_menu).performClick();
        NoEmbezzleDialog dialog = (NoEmbezzleDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_no_embezzle_input)).setText("内部资料");
        // Picking a colour option also closes the dialog, which the next line checks.
        dialog.findViewById(R.id.ll_no_embezzle_red).performClick();
        assertTrue(!dialog.isShowing());

        activity.findViewById(R.id.btn_insertPage_menu).performClick();
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNotNull(activity.pdfPath);
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        // Counts watermark samples across every image XObject on the single page.
        int marked = 0;
        try (PDDocument document = PDDocument.load(new File(activity.pdfPath))) {
            assertEquals(1, document.getNumberOfPages());
            PDResources resources = document.getPage(0).getResources();
            for (COSName name : resources.getXObjectNames()) {
                // Each XObject is cast to an image; a form XObject would fail the cast and the
                // test.
                PDImageXObject image = (PDImageXObject) resources.getXObject(name);
                // 8 bits and 3 components mean the decoded stream holds three bytes per pixel.
                assertEquals(8, image.getBitsPerComponent());
                assertEquals(3, image.getColorSpace().getNumberOfComponents());
                // The page's samples as the PDF stores them: R, G, B a pixel.
                byte[] rgb;
                // createInputStream applies the stream's filters, so these are decoded samples,
                // not compressed bytes.
                try (java.io.InputStream in = image.getCOSObject().createInputStream()) {
                    rgb = toBytes(in);
                }
                // i + 2 < length keeps every read inside a whole triple; a trailing partial pixel
                // is skipped.
                for (int i = 0; i + 2 < rgb.length; i += 3) {
                    // The watermark's orange (#FB9D11), laid thinly over the white page.
                    if ((rgb[i] & 0xff) - (rgb[i + 2] & 0xff) > 30) {
                        // Example: white gives 255 - 255 = 0, not counted; the orange laid at half
                        // strength over white gives about red 253 and blue 136, a gap of 117,
                        // above 30.
                        marked++;
                    }
                }
            }
        }
        // The message reports the count if no marked pixel was found.
        assertTrue("watermark pixels: " + marked, marked > 0);
    }

    /**
     * Copies the stream in 8 KB chunks until read returns -1 at the end; the caller closes the
     * stream.
     */
    private static byte[] toBytes(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The device's picture library as MediaStore answers it: one row (_id, _data) a picture. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Static so the test can fill it before Robolectric creates the provider; each test that
         * uses it replaces it wholesale.
         */
        static java.util.List<String> pictures = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            // Nothing to set up; returning true marks the provider ready.
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                String[] selectionArgs, String sortOrder) {
            // Only _id and _data, the two columns this fake answers with.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_id", "_data"});
            // Ids are 1-based positions in pictures. A URI ending in a number returns only that
            // row, any other ending returns every row. Example: with three pictures, a URI ending
            // in 2 yields (2, second path); a non-numeric ending yields rows 1 to 3.
            String last = uri.getLastPathSegment();
            for (int i = 0; i < pictures.size(); i++) {
                if (!last.matches("\\d+") || Integer.parseInt(last) == i + 1) {
                    cursor.addRow(new Object[]{(long) (i + 1), pictures.get(i)});
                }
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every URI is reported as PNG, matching what png() writes.
            return "image/png";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Insert, delete and update change nothing; the tests only read.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection,
                String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void threeImagesPickedFromHomeBecomeAThreePagePdf() throws Exception {
        SpUtils.getDefault().preferences.edit().clear().commit();
        // A signed-in member whose VIP runs on: the Home tools are open to them.
        DocumentScanTest.signInVipMember();
        // Three pictures in three colours back the fake library.
        Gallery.pictures = Arrays.asList(png("g1.png", Color.RED), png("g2.png", Color.GREEN), png("g3.png", Color.BLUE));
        // Registered under the authority "media", which MediaStore content URIs use, so the
        // gallery's queries reach this provider.
        Robolectric.buildContentProvider(Gallery.class).create("media");

        com.valrobex.androidscanner.MainActivity main =
                Robolectric.buildActivity(com.valrobex.androidscanner.MainActivity.class).setup().get();
        // Clicking date_text on Home must start MapDepotActivity, the picture library.
        main.findViewById(com.valrobex.androidscanner.R.id.date_text).performClick();
        Intent toGallery = shadowOf(main).getNextStartedActivity();
        assertEquals(MapDepotActivity.class.getName(), toGallery.getComponent().getClassName());
        MapDepotActivity gallery = Robolectric.buildActivity(MapDepotActivity.class, toGallery).setup().get();
        settle(() -> gallery.adapter != null);
        // Selects positions 0, 1 and 2 by calling the click handler directly, with null parent and
        // view.
        for (int i = 0; i < 3; i++) {
            gallery.onItemClick(null, null, i, i);
        }
        // Confirming the selection must open ImageToPDFActivity with the picked pictures.
        gallery.findViewById(com.valrobex.androidscanner.R.id.album_confirm).performClick();

        Intent toPdf = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImageToPDFActivity.class.getName(), toPdf.getComponent().getClassName());
        ImageToPDFActivity activity = Robolectric.buildActivity(ImageToPDFActivity.class, toPdf).setup().get();
        settle(() -> activity.filePreviewAdapter != null);
        // One page view per picked picture.
        assertEquals(3, activity.pageViews.size());
        activity.findViewById(R.id.btn_insertPage_menu).performClick();
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument document = PDDocument.load(new File(activity.pdfPath))) {
            assertEquals(3, document.getNumberOfPages());
        }
    }

    @Test
    public void passwordsThatDifferAreRefused() throws Exception {
        SpUtils.getDefault().preferences.edit().clear().commit();
        // One page is enough, since the test stops at the password check.
        ScannerApp.replacePathList(Arrays.asList(png("d1.png", Color.RED)));
        CameraViewModel.instance.setRunState(CardType.DuoZhangTake);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageToPDFActivity.class);
        intent.putExtra("FileNameKey", "合同");
        ImageToPDFActivity activity = Robolectric.buildActivity(ImageToPDFActivity.class, intent).setup().get();
        settle(() -> activity.filePreviewAdapter != null);

        activity.findViewById(R.id.btn_encrypt_menu).performClick();
        SetPdfPWDialog dialog = (SetPdfPWDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_new_pwd)).setText("abc123");
        ((EditText) dialog.findViewById(R.id.et_again_pwd)).setText("abc124");
        // The two fields differ in their last character, so setting the password must be refused.
        dialog.findViewById(R.id.btn_set_pdf_pwd).performClick();
        // The refusal shows a toast with this exact text.
        assertEquals("两次密码不一致", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The dialog stays open and the activity stays unencrypted.
        assertTrue(dialog.isShowing());
        assertTrue(!activity.encrypted);
    }
}

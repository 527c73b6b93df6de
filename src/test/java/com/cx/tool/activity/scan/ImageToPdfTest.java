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
import com.cx.tool.dialog.SetPdfPWDialog;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Issue 7: the chosen images become a PDF on storage, with a password when one is set. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ImageToPdfTest {
    private static String png(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void twoImagesBecomeAPasswordProtectedTwoPagePdf() throws Exception {
        SpUtils.getDefault().preferences.edit().clear().commit();
        ScannerApp.replacePathList(Arrays.asList(png("p1.png", Color.RED), png("p2.png", Color.BLUE)));
        CameraViewModel.instance.setRunState(CardType.DuoZhangTake);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageToPDFActivity.class);
        intent.putExtra("FileNameKey", "合同");
        ImageToPDFActivity activity = Robolectric.buildActivity(ImageToPDFActivity.class, intent).setup().get();
        settle(() -> activity.filePreviewAdapter != null);
        assertEquals(2, activity.pageViews.size());

        activity.findViewById(R.id.btn_encrypt_menu).performClick();
        SetPdfPWDialog dialog = (SetPdfPWDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_new_pwd)).setText("abc123");
        ((EditText) dialog.findViewById(R.id.et_again_pwd)).setText("abc123");
        dialog.findViewById(R.id.btn_set_pdf_pwd).performClick();
        assertTrue(activity.encrypted);

        activity.findViewById(R.id.btn_insertPage_menu).performClick();
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertNotNull(activity.pdfPath);
        File pdf = new File(activity.pdfPath);
        assertTrue(pdf.getName(), pdf.getName().equals("加密合同.pdf") && pdf.length() > 0);
        assertTrue(new File(activity.pdfWriter.outputPath).exists());

        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument plain = PDDocument.load(new File(activity.pdfWriter.outputPath))) {
            assertEquals(2, plain.getNumberOfPages());
        }
        try (PDDocument locked = PDDocument.load(pdf)) {
            fail("opened without the password: " + locked.getNumberOfPages());
        } catch (com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException expected) {
        }
        try (PDDocument opened = PDDocument.load(pdf, "abc123")) {
            assertEquals(2, opened.getNumberOfPages());
            assertTrue(opened.isEncrypted());
        }
    }
}

/*
 * Robolectric tests with native graphics drive the QR code flow. Before each test, vipMember
 * stores a member login so the home scanner button is usable. openScanner clicks that button and
 * checks that CaptureActivity is started for a result; tests then build it from that intent.
 * frameWithCode builds a preview frame holding a ZXing-encoded code, which is fed through the
 * shadow camera's preview callback. The scanner's result intent is then handed back to
 * MainActivity with receiveResult, which must start ScanResultActivity. Other tests cover an album
 * picture with no code, the non-member path to the VIP page, and the result page's copy and text
 * export.
 */
package com.valrobex.androidscanner.moudle.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valrobex.androidscanner.MainActivity;
import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

import app.files.FileUtils2;
import app.util4.SpUtils;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;
import me.goldze.mvvmhabit.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * QR code scan: Home opens the scanner; a camera frame holding a QR code ends the scanner
 * with the code's text, which Home hands to ScanResultActivity; a picture without a code is
 * refused with the scanner's message. The result page copies the text and exports it as a text file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class QrCodeScanTest {
    /**
     * The text mixes ASCII with non-ASCII characters, so the round trip through encoding and
     * scanning is checked beyond ASCII; the encoder is given a UTF-8 hint below.
     */
    private static final String CODE = "https://example.com/扫描/42";

    @Before
    public void vipMember() {
        // The default preferences are emptied with a synchronous commit so no earlier test's
        // values remain.
        SpUtils.getDefault().preferences.edit().clear().commit();
        // A signed-in VIP member: on this channel the home screen's tools are for members only.
        SpUtils.getInstance("login").preferences.edit().clear().putString("loginBean",
                "{\"ret\":0,\"data\":{\"id\":7,\"vip\":1,\"vipexpiretime\":\"2099-12-31 23:59:59\"}}").commit();
    }

    /**
     * Up to 400 rounds of running every due main-looper task and then sleeping 25 ms, about 10 s
     * in all, so a result posted from another thread gets run. idle does not advance the looper
     * clock, so tasks posted with a delay are not run by this loop.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home's QR button: the scanner is started for a result. */
    private static ShadowActivity.IntentForResult openScanner(MainActivity main) {
        main.homeFragment.getView().findViewById(R.id.bottom_action_text).performClick();
        // Reading the next started-for-result record consumes it, so later reads of that queue do
        // not return it again.
        ShadowActivity.IntentForResult toScanner = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(toScanner);
        assertEquals(CaptureActivity.class.getName(), toScanner.intent.getComponent().getClassName());
        return toScanner;
    }

    /** The camera's preview frame (NV21) of a white scene with a QR code of the text in the middle. */
    private static byte[] frameWithCode(int width, int height, String text) throws Exception {
        // side is half the shorter edge; for a 640×480 preview it is 240, and the code is encoded
        // at 240×240.
        int side = Math.min(width, height) / 2;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                java.util.Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // NV21 holds a full-size luma plane followed by interleaved chroma at quarter size, so it
        // needs width*height*3/2 bytes; for 640×480 that is 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        // Every byte is first set to 0xff, which makes the luma plane white. The chroma part is
        // then set to 128, the neutral value, so the scene has no colour.
        java.util.Arrays.fill(frame, (byte) 0xff);
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // Centring uses the matrix's own size rather than side, since the writer's result is what
        // gets copied.
        int left = (width - matrix.getWidth()) / 2;
        int top = (height - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    // Dark modules are written only into the luma plane as 16. The row-major index
                    // (top+y)*width+left+x places each module inside the centred square.
                    frame[(top + y) * width + left + x] = 16;
                }
            }
        }
        return frame;
    }

    @Test
    public void aCameraFrameWithAQrCodeOpensTheResultWithItsText() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult toScanner = openScanner(main);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, toScanner.intent).setup().get();
        // A non-null camera shows the scanner opened one under the shadow camera, which the
        // preview callback below depends on.
        assertNotNull(scanner.camera);

        // The frame is built at the camera's reported preview size so its byte count and layout
        // match what the scanner expects.
        Camera.Size size = scanner.camera.getParameters().getPreviewSize();
        shadowOf(scanner.camera).invokePreviewCallback(frameWithCode(size.width, size.height, CODE));
        // Decoding and finishing happen after the callback, so the test waits for isFinishing
        // rather than asserting right away.
        waitFor(scanner::isFinishing);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent answer = shadowOf(scanner).getResultIntent();
        assertEquals(CODE, answer.getStringExtra("codedContent"));

        // Home hands the text to the result page, which shows it.
        shadowOf(main).receiveResult(toScanner.intent, Activity.RESULT_OK, answer);
        // After receiving the scanner's result, Home must start the result page with the title and
        // content extras asserted next.
        Intent toResult = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertEquals("二维码识别", toResult.getStringExtra("title"));
        assertEquals(CODE, toResult.getStringExtra("content"));
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, toResult).setup().get();
        assertEquals(CODE, result.binding.contentText.getText().toString());
    }

    @Test
    public void aPictureWithoutACodeIsRefusedAndTheScanGoesOn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, openScanner(main).intent).setup().get();

        // The album button asks for a picture; the one chosen shows no code.
        View album = findText(scanner.getWindow().getDecorView(), "相册");
        album.performClick();
        ShadowActivity.IntentForResult toAlbum = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, toAlbum.intent.getAction());
        // A 400×400 all-white bitmap is saved as a PNG in the cache dir; its file URI stands as
        // the picked picture's data.
        Bitmap blank = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        new Canvas(blank).drawColor(Color.WHITE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "no-code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering the pick result runs the scanner's result handling with that file URI; idle
        // then lets it post its toast.
        shadowOf(scanner).receiveResult(toAlbum.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();

        // The toast text is compared verbatim, and the scanner must stay open so scanning can
        // continue.
        assertEquals("抱歉，解析失败,换个图片试试.", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void withoutMembershipTheScannerButtonOpensTheVipPage() {
        // Emptying the login file after vipMember leaves no member, so the same button must lead
        // to the VIP page.
        SpUtils.getInstance("login").preferences.edit().clear().commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.homeFragment.getView().findViewById(R.id.bottom_action_text).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(NewVipActivity.class.getName(), started.getComponent().getClassName());
        // No second start may follow, so the scanner is not opened alongside the VIP page.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theResultPageCopiesTheCodeAndExportsItAsText() throws Exception {
        Intent in = new Intent().putExtra("title", "二维码识别").putExtra("content", CODE);
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, in).setup().get();

        // Copying must put exactly the shown text as the clipboard's first item.
        result.findViewById(R.id.cope_text).performClick();
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(CODE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Share, then "as text": a .txt file with the code's text under the save folder.
        java.util.List<File> before = textFiles();
        result.findViewById(R.id.share_text).performClick();
        OperateMenuDialog menu = (OperateMenuDialog) ShadowDialog.getLatestDialog();
        // menuItem1 is the text option; idle runs the save before the folder is listed again.
        menu.menuItem1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<File> saved = textFiles();
        // Subtracting the earlier snapshot leaves only files this export created, so earlier .txt
        // files in the save folder do not count.
        saved.removeAll(before);
        assertEquals(1, saved.size());
        // trim drops any surrounding whitespace or newline the export adds around the text.
        assertEquals(CODE, new String(java.nio.file.Files.readAllBytes(saved.get(0).toPath()), java.nio.charset.StandardCharsets.UTF_8).trim());
        assertFalse(menu.isShowing());
    }

    private static java.util.List<File> textFiles() {
        // listFiles returns null when the folder is missing or unreadable, which is mapped to an
        // empty list. The copy into an ArrayList is needed because the list from Arrays.asList
        // does not support the removeAll used by the caller.
        File[] files = new File(FileUtils2.saveDir).listFiles((dir, name) -> name.endsWith(".txt"));
        return new java.util.ArrayList<>(files == null ? java.util.Collections.emptyList() : java.util.Arrays.asList(files));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string.
     * contentEquals compares any CharSequence, such as styled text, by content. It returns null
     * when nothing matches, and a caller that clicks the result then fails with a
     * NullPointerException.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

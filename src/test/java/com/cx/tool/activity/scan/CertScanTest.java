/*
 * Tests the certificate flow under Robolectric: the VIP gate on Home's certificate button, a
 * watermark typed into the scanner's dialog, and the path from the certificate camera through the
 * crop screen and papers scanner to the save screen. side() writes two flat-colour JPEGs, red for
 * the front and blue for the back, and the tests check where those colours land on the combined
 * sheet. settle() advances the main looper and real time together so work on other threads can
 * finish. It never fails on timeout, so each test asserts afterwards.
 */
package com.cx.tool.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.cx.tool.R;
import com.valrobex.base.viewmodel.CameraViewModel;

import app.cardtype.CardType;
import app.scanner.ScannerApp;
import app.util4.SpUtils;
import dao.DaoHelper;
import database.DiscernFileBean;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The front and back of a certificate become one sheet that is saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CertScanTest {
    @Before
    public void freshInstall() {
        SpUtils.getDefault().preferences.edit().clear().commit();
        // A device with a shared storage volume, where the user has given the app all-files access
        // (the app asks for it and makes its folders only with it).
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    private static String side(String name, int color) throws Exception {
        // In the album, outside the app's own folders.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Each side is one flat 400 by 250 colour, so any pixel inside it on the sheet shows which
        // side landed there.
        Bitmap bitmap = Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Runs up to 600 rounds of 20 ms looper time plus 20 ms real sleep, about 12 seconds, while
     * done is false; the sleep lets other threads progress and the idle runs what they post back.
     * The closing idle() runs tasks still queued when done turned true.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutVipOrLoginHomesCertificateButtonOpensTheVipPage() {
        // The login file is cleared so no user is signed in; freshInstall does not touch it.
        SpUtils.getInstance("login").preferences.edit().clear().commit();
        com.valrobex.androidscanner.MainActivity main =
                Robolectric.buildActivity(com.valrobex.androidscanner.MainActivity.class).setup().get();
        main.homeFragment.binding.countText.performClick();
        // With no login, the click must start the VIP page instead of a camera.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(com.valrobex.androidscanner.moudle.vip.NewVipActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWatermarkSetInTheDialogIsOnTheSavedSheet() throws Exception {
        // The two sides are placed in pathList directly, front first, skipping the camera and crop
        // screens.
        ScannerApp.replacePathList(Arrays.asList(side("front.jpg", Color.RED), side("back.jpg", Color.BLUE)));
        CameraViewModel.instance.setRunState(CardType.DuoZhangTake);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PapersScannerActivity.class);
        intent.putExtra("UseCamera", "证件扫描");
        // The scanner is opened with batch mode, the certificate label and the ID-card type key.
        intent.putExtra("PapersTypeKey", CardType.IDCord.key);
        PapersScannerActivity scanner = Robolectric.buildActivity(PapersScannerActivity.class, intent).setup().get();
        settle(() -> scanner.recyclerView.getAdapter() != null);

        scanner.findViewById(R.id.fs_confirm_mark_btn).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_no_embezzle_input)).setText("仅供办理签证使用");
        // Pressing this option applies the typed text; the crop view then turns its watermark on
        // and the activity keeps the text.
        dialog.findViewById(R.id.ll_no_embezzle_black).performClick();
        settle(() -> scanner.cropView.isWatermarkEnabled());
        assertTrue(scanner.cropView.isWatermarkEnabled());
        assertEquals("仅供办理签证使用", scanner.watermarkText);

        scanner.findViewById(R.id.fs_mark_btn).performClick();
        settle(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A quarter-size decode keeps the large sheet small in memory; the coordinates below are
        // in quarter-scale pixels.
        options.inSampleSize = 4;
        Bitmap sheet = BitmapFactory.decodeFile(shadowOf(scanner).getNextStartedActivity().getStringExtra("FilePathKey"), options);
        // The white margin above the front now carries the watermark's text.
        int marked = 0;
        // Rows 0 to 169 at quarter scale cover the top 680 full-size rows; a pixel with any
        // channel under 240 counts as not white, and more than 100 of them means text was drawn
        // there.
        for (int y = 0; y < 170; y++) {
            for (int x = 0; x < sheet.getWidth(); x++) {
                int p = sheet.getPixel(x, y);
                marked += Color.red(p) < 240 || Color.green(p) < 240 || Color.blue(p) < 240 ? 1 : 0;
            }
        }
        assertTrue("marked pixels: " + marked, marked > 100);
    }

    @Test
    public void aFrontAndABackMakeOneSheetThatIsSaved() throws Exception {
        // The certificate camera on the ID card (front and back), as Home's startLocalCamera(4) opens it.
        Intent toCamera = new Intent(RuntimeEnvironment.getApplication(), com.baidu.camera.ui.camera.MCameraActivity.class);
        toCamera.putExtra("localLoad", 4);

        // Started, then both sides picked from the album: the camera hands them to the cut screen.
        com.baidu.camera.ui.camera.MCameraActivity camera =
                Robolectric.buildActivity(com.baidu.camera.ui.camera.MCameraActivity.class, toCamera).setup().get();
        // First use offers a guided trial; the user goes straight to work.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.paper_test_start).performClick();
        camera.findViewById(R.id.study_paper_start_button).performClick();
        // Drops whatever the trial buttons started, so the next started activity is the one the
        // two picked sides lead to.
        shadowOf(camera).clearNextStartedActivities();
        for (String side : new String[]{side("front.jpg", Color.RED), side("back.jpg", Color.BLUE)}) {
            // Each side comes back as an album result with request code 100 and a file URI; after
            // the second one, the camera starts the cut screen.
            camera.onActivityResult(100, android.app.Activity.RESULT_OK,
                    new Intent().setData(android.net.Uri.fromFile(new File(side))));
        }
        Intent toCut = shadowOf(camera).getNextStartedActivity();
        assertEquals("IDCord", toCut.getStringExtra("PapersTypeKey"));
        com.valrobex.base.activity.ImageCutActivity cut =
                Robolectric.buildActivity(com.valrobex.base.activity.ImageCutActivity.class, toCut).setup().get();
        settle(() -> cut.cutItems.size() == 2);
        // The click on this view must lead to the papers scanner, which receives the ID-card type
        // key.
        cut.findViewById(2131296721).performClick();
        settle(() -> shadowOf(cut).peekNextStartedActivity() != null);
        Intent intent = shadowOf(cut).getNextStartedActivity();
        assertEquals(PapersScannerActivity.class.getName(), intent.getComponent().getClassName());
        PapersScannerActivity scanner = Robolectric.buildActivity(PapersScannerActivity.class, intent).setup().get();
        settle(() -> scanner.recyclerView.getAdapter() != null);

        // No watermark is set here; the started save screen receives the sheet's path in
        // FilePathKey.
        scanner.findViewById(R.id.fs_mark_btn).performClick();
        settle(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent toSave = shadowOf(scanner).getNextStartedActivity();
        assertEquals(PapersAutoSaveActivity.class.getName(), toSave.getComponent().getClassName());
        assertEquals("IDCord", toSave.getStringExtra("PapersTypeKey"));

        // One A4 sheet at 300 dpi: the front in the upper half, the back in the lower, white around.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        File sheetFile = new File(toSave.getStringExtra("FilePathKey"));
        Bitmap sheet = BitmapFactory.decodeFile(sheetFile.getPath(), options);
        assertTrue(sheetFile + " " + sheetFile.length(), sheet != null);
        // 3307 pixels at sample size 4 decode to 3307 / 4 rounded up: (3307 + 3) / 4 = 827.
        assertEquals((3307 + 3) / 4, sheet.getWidth());
        // ORing with 0x030303 sets the two low bits of each colour channel, so a channel from 0xFC
        // to 0xFF reads as 0xFF; the corner at (20, 20) must be white within that tolerance.
        assertEquals(Color.WHITE, sheet.getPixel(20, 20) | 0x030303);
        // Full-size points (1653, 1348) and (1653, 3328), divided by 4 to (413, 337) and (413,
        // 832), must fall in the front's red and the back's blue.
        int front = sheet.getPixel(1653 / 4, 1348 / 4);
        int back = sheet.getPixel(1653 / 4, 3328 / 4);
        assertTrue(Integer.toHexString(front), Color.red(front) > 200 && Color.blue(front) < 60);
        assertTrue(Integer.toHexString(back), Color.blue(back) > 200 && Color.red(back) < 60);

        PapersAutoSaveActivity saved = Robolectric.buildActivity(PapersAutoSaveActivity.class, toSave).setup().get();
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        // The database is checked only after the save screen has shown its success toast.
        assertEquals("已成功保存至我的文档", ShadowToast.getTextOfLatestToast());
        List<DiscernFileBean> records = DaoHelper.mDaoSession.discernFileBeanDao.loadAll();
        assertEquals(1, records.size());
        // The use type joins the certificate label and the type key with an underscore.
        assertEquals("证件扫描_IDCord", records.get(0).useType);
        // The record keeps both side paths from pathList in order, each followed by the /#/
        // separator.
        assertEquals(ScannerApp.pathList.get(0) + "/#/" + ScannerApp.pathList.get(1) + "/#/", records.get(0).filePath);
    }
}

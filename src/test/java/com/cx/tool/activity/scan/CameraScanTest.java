/*
 * Drives the document-scan camera under Robolectric, from Home's button to a ready camera and on
 * through the shutter to the crop screen. openCamera does the walk to a ready camera, and page()
 * draws the picture that each test hands to BackCamera.install before openCamera runs. Each test
 * then presses the shutter and follows the started intents. BackCamera's classes are registered as
 * shadows in the config, and lensOff resets its static scene after each test. Preferences, login
 * and storage access are reset before each test through DocumentScanTest's helpers, so those
 * helpers' rules hold here too.
 */
package com.cx.tool.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.valrobex.androidscanner.MainActivity;
import com.valrobex.base.activity.Camera2Activity;
import com.valrobex.base.activity.ImageCutActivity;
import com.valrobex.base.viewmodel.CameraViewModel;

import app.cardtype.CardType;
import app.imaging.PrefsManager;
import app.scanner.ScannerApp;
import app.util4.SpUtils;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import testsupport.BackCamera;

/** Document scan from Home through the camera's shutter to the crop screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = {BackCamera.Session.class, BackCamera.Reader.class})
public class CameraScanTest {
    @Before
    public void freshInstall() {
        // Both the default and the "use" preference files are wiped so a run starts with no stored
        // flags; signInVipMember clears and rewrites the login file on its own.
        SpUtils.getDefault().preferences.edit().clear().commit();
        SpUtils.getInstance("use").preferences.edit().clear().commit();
        DocumentScanTest.signInVipMember();
        DocumentScanTest.grantStorage();
        ShadowLog.stream = System.out;
    }

    @After
    public void lensOff() {
        // scene is static, so it is reset here to keep what one test put there out of the next.
        BackCamera.scene = null;
    }

    /** Home's scan button opens the camera; the window hands the preview its surface; the camera opens. */
    static Camera2Activity openCamera(CardType shots) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.homeFragment.binding.importText.performClick();
        Intent cameraIntent = DocumentScanTest.next(main);
        // Home's button must start the camera with the document-scan label; the same value is
        // checked again on the crop screen's intent.
        assertEquals("文件扫描", cameraIntent.getStringExtra("UseCamera"));
        // The one-time guide of the scan camera was seen before.
        PrefsManager.getInstance().editor.putBoolean("文件扫描", true).commit();
        // The mode, single-shot or batch, is set before the activity is built, so it is already in
        // place when the camera screen is created.
        CameraViewModel.instance.setRunState(shots);

        Camera2Activity camera = Robolectric.buildActivity(Camera2Activity.class, cameraIntent).setup().get();
        // As the display does once the view is drawn.
        TextureView preview = camera.cameraFragment.textureView;
        SurfaceTexture texture = new SurfaceTexture(0);
        preview.setSurfaceTexture(texture);
        // A 480 by 640 surface is announced through the view's own listener, which is what lets
        // the camera fragment start opening the camera; settle then waits for it to report ready.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 480, 640);
        DocumentScanTest.settle(() -> camera.cameraFragment.isCameraReady());
        assertTrue(camera.cameraFragment.isCameraReady());
        return camera;
    }

    static Bitmap page() {
        // A 240 by 320 white page with a black block from (40, 60) to (200, 260); the test reads
        // one pixel inside the block and one in the margin.
        Bitmap page = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        new Canvas(page).drawColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setColor(Color.BLACK);
        new Canvas(page).drawRect(40, 60, 200, 260, ink);
        return page;
    }

    @Test
    public void theShuttersPictureReachesTheCropScreenAsAFile() throws Exception {
        BackCamera.install(page());
        Camera2Activity camera = openCamera(CardType.DanZhangTake);

        camera.findViewById(com.google.android.material.R.id.img_take_photo).performClick();
        Intent cutIntent = DocumentScanTest.next(camera);
        assertEquals(ImageCutActivity.class.getName(), cutIntent.getComponent().getClassName());
        assertEquals("文件扫描", cutIntent.getStringExtra("UseCamera"));

        // pendingText holds the path of the single shot; it must lie under the scan folder and be
        // non-empty.
        File shot = new File(ScannerApp.pendingText);
        assertTrue(shot.getPath(), shot.getPath().startsWith(ScannerApp.getScanPath()) && shot.length() > 0);
        Bitmap taken = BitmapFactory.decodeFile(shot.getPath());
        assertNotNull(taken);
        assertEquals(240, taken.getWidth());
        // (120, 160) lies inside the black block, so red stays under 40; (5, 5) is in the white
        // margin, so red is above 215; the bounds leave slack instead of exact values.
        assertTrue(Color.red(taken.getPixel(120, 160)) < 40 && Color.red(taken.getPixel(5, 5)) > 215);

        ImageCutActivity cut = Robolectric.buildActivity(ImageCutActivity.class, cutIntent).setup().get();
        DocumentScanTest.settle(() -> !cut.cutItems.isEmpty());
        assertEquals(1, cut.cutItems.size());
    }

    @Test
    public void inBatchModeTwoShotsAreCountedAndGoToTheCropScreenTogether() throws Exception {
        BackCamera.install(page());
        Camera2Activity camera = openCamera(CardType.DuoZhangTake);

        camera.findViewById(com.google.android.material.R.id.img_take_photo).performClick();
        // Each press is awaited until pathList holds one more path, so the second shot is not
        // taken while the first is still pending.
        DocumentScanTest.settle(() -> ScannerApp.pathList.size() == 1);
        camera.findViewById(com.google.android.material.R.id.img_take_photo).performClick();
        DocumentScanTest.settle(() -> ScannerApp.pathList.size() == 2);
        assertEquals("2", camera.countText.getText().toString());
        // In batch mode the shots only count up; nothing is started until the confirm button is
        // pressed.
        assertNull(shadowOf(camera).peekNextStartedActivity());
        assertNotEquals(ScannerApp.pathList.get(0), ScannerApp.pathList.get(1));

        // confirmButton then hands both paths to the crop screen, which must list one item per
        // shot.
        camera.confirmButton.performClick();
        Intent cutIntent = DocumentScanTest.next(camera);
        assertEquals(ImageCutActivity.class.getName(), cutIntent.getComponent().getClassName());
        ImageCutActivity cut = Robolectric.buildActivity(ImageCutActivity.class, cutIntent).setup().get();
        DocumentScanTest.settle(() -> cut.cutItems.size() == 2);
        assertEquals(2, cut.cutItems.size());
    }
}

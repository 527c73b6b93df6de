/*
 * Drives the ID-photo flow, the camera screen's storage request and the old-photo repair flow
 * under Robolectric with native graphics, from a generated picture to what lands in the gallery or
 * in the saved-files table. Test pictures are drawn on Bitmaps and written as JPEGs into the scan
 * folder. Each screen is built from the Intent the previous screen started, read back from that
 * screen's shadow. The screens do their work off the main thread, so settle polls a condition
 * while it advances the main looper. Before each test, the SpUtils preferences are cleared so that
 * every test starts as a fresh install.
 */
package com.cx.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.cx.tool.R;

import app.scanner.ScannerApp;
import app.util4.SpUtils;
import dao.DaoHelper;
import database.DiscernFileBean;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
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

/** Old-photo repair and the ID photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CertPhotoTest {
    @Before
    public void freshInstall() {
        // commit is synchronous, so the preferences are empty before the activity under test first
        // reads them.
        SpUtils.getDefault().preferences.edit().clear().commit();
    }

    /**
     * Makes the scan folder if it is missing and writes the bitmap as a quality-95 JPEG. JPEG is
     * lossy, so colours read back are only close to the drawn ones; that is why the colour checks
     * on decoded photos use ranges.
     */
    private static File jpeg(String name, Bitmap bitmap) throws Exception {
        File dir = new File(ScannerApp.getScanPath());
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * Polls done up to 400 times. Each round advances the main looper's clock by 20 ms and sleeps
     * 20 ms of real time, so background threads can post to the main thread. The method never
     * fails on its own: if done stays false it returns after about 8 seconds, and the caller's
     * asserts report the failure. The final idle runs whatever the last round posted.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A dim grey photo, as ImageCutActivity leaves it under ScannerApp.pendingText. */
    private static File dimPhoto() throws Exception {
        // The background is grey 90 and the rectangle, from (50,40) to (150,110), is grey 150.
        // Pixel (10,10) lies in the background and pixel (100,75) inside the rectangle; the repair
        // test reads these two points.
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(90, 90, 90));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(150, 150, 150));
        canvas.drawRect(50, 40, 150, 110, paint);
        return jpeg("old.jpg", bitmap);
    }

    private static ImageEnhanceActivity repairScreen(File photo) {
        // The photo path reaches the screen through the static ScannerApp.pendingText, so it has
        // to be set before setup() runs the activity's creation.
        ScannerApp.pendingText = photo.getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEnhanceActivity.class);
        intent.putExtra("UseCamera", "老照片修复");
        return Robolectric.buildActivity(ImageEnhanceActivity.class, intent).setup().get();
    }

    @Test
    public void anIdPhotoIsCutOutPutOnBlueAndSavedToTheGallery() throws Exception {
        // A person (a dark red oval) before a light wall, as the album hands it to the camera screen.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        // The oval spans x 70 to 230 and y 80 to 400 on a 300 x 400 light background, so it
        // reaches the bottom edge.
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(230, 230, 230));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(160, 30, 30));
        canvas.drawOval(70, 80, 230, 400, paint);
        File photo = jpeg("person.jpg", bitmap);

        // The list is measured and laid out by hand because a RecyclerView creates no view holders
        // before layout; without this, findViewHolderForAdapterPosition(0) would return null.
        IndentPhotoActivity specs = Robolectric.buildActivity(IndentPhotoActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = specs.findViewById(R.id.indent_photo_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toCamera = shadowOf(specs).getNextStartedActivity();
        assertEquals(com.baidu.camera.ui.camera.MCameraActivity.class.getName(), toCamera.getComponent().getClassName());
        assertEquals("证件照", toCamera.getStringExtra("UseCamera"));

        com.baidu.camera.ui.camera.MCameraActivity camera =
                Robolectric.buildActivity(com.baidu.camera.ui.camera.MCameraActivity.class, toCamera).setup().get();
        // Delivers the album result directly, with request code 100 and the photo's file URI. The
        // camera screen must pass the photo's absolute path on as FilePathKey.
        camera.onActivityResult(100, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        Intent toCreate = shadowOf(camera).getNextStartedActivity();
        assertEquals(photo.getAbsolutePath(), toCreate.getStringExtra("FilePathKey"));

        CreateIndentPhotoActivity create = Robolectric.buildActivity(CreateIndentPhotoActivity.class, toCreate).setup().get();
        com.cx.tool.view.IdentificationView view = create.findViewById(R.id.identification_view);
        // The wait also ends if the screen finishes, so a failed detection stops the loop early
        // instead of using up all 400 rounds.
        settle(() -> view.getDrawable() != null || create.isFinishing());
        create.findViewById(R.id.create_id_blue).performClick();
        Bitmap shown = view.getViewBitmap();
        // Corner pixel (5,5) lies outside the person and must be exactly the blue. Pixel
        // (147,400), near the horizontal middle, must still be the oval's red: red above 120 and
        // blue below 80.
        assertEquals(295, shown.getWidth());
        assertEquals(Color.parseColor("#FF438EDB"), shown.getPixel(5, 5));
        assertTrue(Integer.toHexString(shown.getPixel(147, 400)), Color.red(shown.getPixel(147, 400)) > 120
                && Color.blue(shown.getPixel(147, 400)) < 80);

        // The time is taken before the save and allowed 1000 ms of slack. A datetaken in
        // milliseconds passes. A value in seconds, or zero, is far below saved and fails.
        long saved = System.currentTimeMillis();
        create.findViewById(R.id.create_id_save).performClick();
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已保存至图库", ShadowToast.getTextOfLatestToast());
        // The photo and the sheet of eight copies, both in the gallery.
        android.net.Uri images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        java.util.Map<String, Bitmap> gallery = new java.util.HashMap<>();
        // Decodes every gallery row, keyed by its display name. Two rows with the same name would
        // overwrite each other and lower the count checked below.
        try (android.database.Cursor c = create.getContentResolver().query(images, null, null, null, null)) {
            while (c.moveToNext()) {
                android.net.Uri uri = android.content.ContentUris.withAppendedId(images, c.getLong(c.getColumnIndexOrThrow("_id")));
                // Taken now, in milliseconds as the gallery reads it.
                assertTrue(c.getLong(c.getColumnIndexOrThrow("datetaken")) >= saved - 1000);
                try (java.io.InputStream in = create.getContentResolver().openInputStream(uri)) {
                    gallery.put(c.getString(c.getColumnIndexOrThrow("_display_name")), BitmapFactory.decodeStream(in));
                }
            }
        }
        // Exactly two images are expected. The photo is 413 pixels high. The name containing 排版照
        // is the layout sheet: two rows of the photo plus 6 pixels, 413 * 2 + 6 = 832 high. Both
        // names must contain 一寸.jpg and both must have the blue corner.
        assertEquals(gallery.keySet().toString(), 2, gallery.size());
        for (java.util.Map.Entry<String, Bitmap> e : gallery.entrySet()) {
            assertTrue(e.getKey(), e.getKey().contains("一寸.jpg"));
            Bitmap written = e.getValue();
            assertEquals(e.getKey(), e.getKey().contains("排版照") ? 413 * 2 + 6 : 413, written.getHeight());
            assertEquals(Color.parseColor("#FF438EDB"), written.getPixel(5, 5));
        }
    }

    /** The camera screen without all-files access, which it asks for before the album or the shutter. */
    private static org.robolectric.android.controller.ActivityController<com.baidu.camera.ui.camera.MCameraActivity> cameraWithoutStorage() {
        // The camera permission is granted, but the all-files app op is set to MODE_IGNORED for
        // this app's uid and package, so the screen has to ask for storage. setPackagesForUid ties
        // the package to the uid for that app-op call, and addExternalDir gives Environment an
        // external storage directory.
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        app.getSystemService(android.app.AppOpsManager.class).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), android.app.AppOpsManager.MODE_IGNORED);
        Intent toCamera = new Intent(app, com.baidu.camera.ui.camera.MCameraActivity.class).putExtra("UseCamera", "证件照");
        return Robolectric.buildActivity(com.baidu.camera.ui.camera.MCameraActivity.class, toCamera).setup();
    }

    /**
     * Confirms the permission dialog; the screen turns while the all-files page is up (the old
     * screen's windows go with it, as on a device), and the user allows access there.
     */
    private static void allowStorageWhileTheScreenTurns(
            org.robolectric.android.controller.ActivityController<com.baidu.camera.ui.camera.MCameraActivity> camera) throws Exception {
        // The order matters. The settings Intent is taken from the first instance before recreate,
        // because the result must be delivered with that same Intent. The old token's windows,
        // including the permission dialog, are closed by hand. The app op is switched to
        // MODE_ALLOWED before the result arrives. The result code is RESULT_CANCELED, so the test
        // passes only if the recreated screen checks access itself rather than trusting the code.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.permission_confirm_button).performClick();
        settle(() -> shadowOf(camera.get()).peekNextStartedActivityForResult() != null);
        Intent settings = shadowOf(camera.get()).getNextStartedActivityForResult().intent;
        android.os.IBinder screen = camera.get().getActivityToken();
        // recreate destroys the current instance and builds a new one; from here on camera.get()
        // returns the new instance.
        camera.recreate();
        android.view.WindowManagerGlobal.getInstance().closeAll(screen, "MCameraActivity", "Activity");
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.getSystemService(android.app.AppOpsManager.class).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        shadowOf(camera.get()).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
    }

    @Test
    public void theAlbumOpensWhenStorageIsGrantedWhileTheScreenTurns() throws Exception {
        org.robolectric.android.controller.ActivityController<com.baidu.camera.ui.camera.MCameraActivity> camera = cameraWithoutStorage();
        // The album tap happens on the first instance, so after the turn the recreated screen has
        // to open ACTION_PICK once access is granted.
        camera.get().albumImage.performClick();
        allowStorageWhileTheScreenTurns(camera);
        settle(() -> shadowOf(camera.get()).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(camera.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
    }

    @Test
    public void theShutterLeavesTheOldScreensCameraWhenStorageIsGrantedWhileTheScreenTurns() throws Exception {
        org.robolectric.android.controller.ActivityController<com.baidu.camera.ui.camera.MCameraActivity> camera = cameraWithoutStorage();
        // The shutter is pressed before the turn. The test passes when granting access afterwards
        // leaves the recreated screen running rather than finishing it.
        camera.get().findViewById(R.id.take_picture_img).performClick();
        allowStorageWhileTheScreenTurns(camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(camera.get().isFinishing());
    }

    @Test
    public void anIdPhotoWithNoPersonFoundSaysSoAndCloses() throws Exception {
        // Text bytes saved under a .jpg name cannot be decoded, so no person can be found. The
        // screen must show the no-person toast and finish itself.
        File notAPicture = new File(ScannerApp.getScanPath(), "blank.jpg");
        notAPicture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateIndentPhotoActivity.class);
        intent.putExtra("FilePathKey", notAPicture.getAbsolutePath());
        CreateIndentPhotoActivity create = Robolectric.buildActivity(CreateIndentPhotoActivity.class, intent).setup().get();
        settle(create::isFinishing);
        assertEquals("没有检测到人物图像或头像数量大于1", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
    }

    @Test
    public void aRepairedPhotoIsShownAndSavedToMyDocuments() throws Exception {
        ImageEnhanceActivity screen = repairScreen(dimPhoto());
        screen.findViewById(R.id.image_enhance_start).performClick();
        // The toast text is put into the failure message, so a missing result screen shows why the
        // repair stopped.
        settle(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent shown = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no result screen; toast: " + ShadowToast.getTextOfLatestToast(), shown);
        assertEquals("showResult", shown.getStringExtra("EnhanceResultKey"));
        // The repaired bitmap is read from ScannerApp.bitmapCache under XIU_FU_TU; the intent
        // carries only showResult. The repair must push the two greys apart: the background at
        // (10,10) below 70 and the rectangle at (100,75) above 170.
        Bitmap repaired = ScannerApp.bitmapCache.get("XIU_FU_TU");
        // The stand-in stretches the contrast: the dim grey (90) gets darker, the light grey (150) lighter.
        int dark = Color.red(repaired.getPixel(10, 10));
        int light = Color.red(repaired.getPixel(100, 75));
        assertTrue(dark + " " + light, dark < 70 && light > 170);

        EnhanceResultActivity result = Robolectric.buildActivity(EnhanceResultActivity.class, shown).setup().get();
        android.widget.ImageView image = result.findViewById(R.id.enhance_result_image);
        settle(() -> image.getDrawable() != null);
        assertNotNull("the repair is not shown", image.getDrawable());
        result.findViewById(R.id.enhance_result_save).performClick();
        settle(result::isFinishing);
        assertEquals("已成功保存至我的文档", ShadowToast.getTextOfLatestToast());
        // Saving adds exactly one DiscernFileBean with the repair's useType. filePath can hold
        // several paths joined by /#/, and the first one is the written image. That image must
        // keep the 200-pixel width and the lightened rectangle.
        List<DiscernFileBean> saved = DaoHelper.mDaoSession.discernFileBeanDao.loadAll();
        assertEquals(1, saved.size());
        assertEquals("老照片修复", saved.get(0).useType);
        File file = new File(saved.get(0).filePath.split("/#/")[0]);
        Bitmap written = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertEquals(200, written.getWidth());
        assertTrue(Color.red(written.getPixel(100, 75)) > 170);
    }

    @Test
    public void aRepairTheServiceRefusesShowsTheFailure() throws Exception {
        File notAPicture = new File(ScannerApp.getScanPath(), "broken.jpg");
        notAPicture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        // The same undecodable bytes make the repair fail. The failure toast must show, no result
        // screen may start, and the loading dialog must no longer be showing.
        ImageEnhanceActivity screen = repairScreen(notAPicture);
        screen.findViewById(R.id.image_enhance_start).performClick();
        settle(() -> "修复失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修复失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertTrue(!screen.getLoadingDialog().showing);
    }
}

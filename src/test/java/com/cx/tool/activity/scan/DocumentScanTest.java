/*
 * Drives the document-scan flow under Robolectric through real activities: from Home's buttons
 * through the camera or album, the crop screen and the filter screen, to the saved record in the
 * database. It also tests the crop screen's cancel and the share dialog on the success screen.
 * signInVipMember and grantStorage prepare login and storage, photo writes a test picture into the
 * public Pictures folder, settle runs the main looper until a condition holds, and next waits for
 * and consumes the next started intent. CameraScanTest calls all of these except photo. Each step
 * builds the next activity from the intent the previous one started, so intents must be consumed
 * in order. Album is a content provider the batch test registers to list its two pictures.
 */
package com.cx.tool.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import androidx.recyclerview.widget.RecyclerView;

import com.cx.tool.adapt.scan.FileScanBtnAdapt;
import com.valrobex.androidscanner.MainActivity;
import com.valrobex.androidscanner.databinding.FragmentHomeLayoutBindingImpl;
import com.valrobex.base.activity.Camera2Activity;
import com.valrobex.base.activity.ImageCutActivity;
import com.valrobex.base.activity.MapDepotActivity;
import com.valrobex.base.activity.SaveSucceedActivity;
import com.valrobex.base.dialog.FileShareDialog;
import com.valrobex.base.viewmodel.CameraViewModel;

import app.cardtype.CardType;
import app.path.DocumentManager;
import app.scanner.ScannerApp;
import app.util4.SpUtils;
import dao.DaoHelper;
import database.DiscernFileBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Document scan from Home through the camera's album, crop, filter and save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DocumentScanTest {
    @Before
    public void freshInstall() {
        // Each test starts without stored flags, then with a signed-in member and storage access.
        SpUtils.getDefault().preferences.edit().clear().commit();
        SpUtils.getInstance("use").preferences.edit().clear().commit();
        signInVipMember();
        grantStorage();
        ShadowLog.stream = System.out;
    }

    /**
     * A signed-in user whose VIP runs to 2099: the home buttons pass their VIP check. The id is one
     * the stand-in server never issues, so the main screen's refresh of the user leaves it as it is.
     */
    static void signInVipMember() {
        // clear() before putString drops any other login keys, so only this stored response
        // remains.
        SpUtils.getInstance("login").preferences.edit().clear().putString("loginBean",
                "{\"ret\":200,\"data\":{\"id\":1,\"type\":0,\"vip\":1,\"vipexpiretime\":\"2099-01-01 00:00:00\",\"mobile\":\"13800000000\"}}").commit();
    }

    /** The user has let the app manage storage, as the app asks before it saves. */
    static void grantStorage() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("emulated");
        // The app's uid is mapped to its package so the app-op entry set below, which is keyed by
        // uid and package, belongs to this app.
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        // The op is set to allowed for this uid and package, so a check of all-files access finds
        // it granted.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    static void settle(BooleanSupplier done) throws InterruptedException {
        // Runs up to 300 rounds of 20 ms looper time plus 20 ms real sleep, about 6 seconds, and
        // returns silently when time runs out, so callers assert afterwards. The closing 50 ms
        // idle runs delayed tasks posted just before done turned true.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A red page with a black square, as a photo in the device's picture folder. */
    static File photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs makes sure the folder exists before the file is written; it returns false when
        // the folder is already there, which is ignored.
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background is (220, 40, 40), so one corner pixel tells a grey-filtered copy, with
        // red near green, from the untouched picture.
        canvas.drawColor(Color.rgb(220, 40, 40));
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawRect(60, 80, 240, 320, paint);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    static Intent next(Activity activity) throws InterruptedException {
        // peek waits without consuming; get then removes that intent, so the following call to
        // next sees the start after it.
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aPictureFromTheAlbumIsCroppedFilteredAndSaved() throws Exception {
        File picture = photo("page.jpg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.homeFragment.binding.importText.performClick();
        Intent cameraIntent = next(main);
        assertEquals(Camera2Activity.class.getName(), cameraIntent.getComponent().getClassName());
        assertEquals("文件扫描", cameraIntent.getStringExtra("UseCamera"));

        Camera2Activity camera = Robolectric.buildActivity(Camera2Activity.class, cameraIntent).setup().get();
        camera.galleryButton.performClick();
        // The gallery button must start an ACTION_PICK for a result; the test answers it with the
        // file's URI as a picker would.
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cutIntent = next(camera);
        assertEquals(ImageCutActivity.class.getName(), cutIntent.getComponent().getClassName());

        ImageCutActivity cut = Robolectric.buildActivity(ImageCutActivity.class, cutIntent).setup().get();
        settle(() -> !cut.cutItems.isEmpty());
        // The click on this view must start the next screen and leave the cropped picture's path
        // in pendingText.
        cut.findViewById(2131296721).performClick();
        Intent scanIntent = next(cut);
        // The intent's text is the failure message, and a null component yields null instead of
        // throwing, so a wrong start fails with its details.
        assertEquals(scanIntent.toString(), FileScannerActivity.class.getName(), scanIntent.getComponent() == null ? null : scanIntent.getComponent().getClassName());
        String cropped = ScannerApp.pendingText;
        assertTrue(cropped, cropped.startsWith(ScannerApp.getScanPath()) && new File(cropped).exists());

        FileScannerActivity scanner = Robolectric.buildActivity(FileScannerActivity.class, scanIntent).setup().get();
        settle(() -> scanner.thumbList.getAdapter() != null);
        // The last filter button, "灰度" (grey), as the filter list binds it.
        RecyclerView.Adapter<RecyclerView.ViewHolder> filters = scanner.thumbList.getAdapter();
        // The holder is created with view type 0 and bound by hand to the last position, so its
        // container's click runs the last filter's handler.
        FileScanBtnAdapt.NormalHolder grey = (FileScanBtnAdapt.NormalHolder)
                filters.createViewHolder(scanner.thumbList, 0);
        filters.bindViewHolder(grey, filters.getItemCount() - 1);
        assertEquals("灰度", grey.nameText.getText().toString());
        grey.container.performClick();
        // Waits until a bitmap is cached under the scanner's file path before confirming; the
        // saved pixel checked below must show the grey filter.
        settle(() -> ScannerApp.bitmapCache.get(scanner.filePath) != null);
        // Only what the confirm button starts counts here.
        while (shadowOf(scanner).getNextStartedActivity() != null) {
        }
        scanner.findViewById(com.cx.tool.R.id.btn_confirm).performClick();
        Intent saved = next(scanner);
        assertEquals(saved.toString(), SaveSucceedActivity.class.getName(), saved.getComponent() == null ? null : saved.getComponent().getClassName());

        File file = new File(saved.getStringExtra("FilePathKey"));
        assertTrue(file.getPath(), file.exists() && file.length() > 0);
        int pixel = BitmapFactory.decodeFile(file.getPath()).getPixel(5, 5);
        // A grey pixel has red close to green; the unfiltered corner would differ by 180 (220
        // against 40).
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.green(pixel)) < 12);
        List<DiscernFileBean> records = DaoHelper.mDaoSession.discernFileBeanDao.loadAll();
        assertEquals(1, records.size());
        // A single page is stored as its path followed by the /#/ separator.
        assertEquals(file.getPath() + "/#/", records.get(0).filePath);
        assertEquals("文件扫描", records.get(0).useType);
    }

    /** The device's picture store as MediaStore answers it: rows of _id and _data. */
    public static class Album extends ContentProvider {
        /**
         * Static so the test can fill it before Robolectric creates the provider; the picture at
         * index i is served as row id i + 1.
         */
        static final List<File> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            // A URI ending in "media" lists every picture, one ending in a number n lists only row
            // n, and any other segment gives an empty cursor.
            String id = uri.getLastPathSegment();
            for (int i = 0; i < pictures.size(); i++) {
                if ("media".equals(id) || String.valueOf(i + 1).equals(id)) {
                    cursor.addRow(new Object[]{i + 1, pictures.get(i).getPath()});
                }
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last segment must be a row id from 1 to the list size; any other segment throws
            // from parseInt or get.
            int index = Integer.parseInt(uri.getLastPathSegment()) - 1;
            return ParcelFileDescriptor.open(pictures.get(index), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every item is reported as a JPEG, whatever the URI.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored: insert returns null, and delete and update below report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aBatchOfTwoAlbumPicturesSavesTwoPages() throws Exception {
        // pictures is static, so it is emptied before the two test pictures are added and the
        // provider is registered under the authority "media".
        Album.pictures.clear();
        Album.pictures.add(photo("one.jpg"));
        Album.pictures.add(photo("two.jpg"));
        Robolectric.setupContentProvider(Album.class, "media");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This Home button also opens the camera in document-scan mode.
        main.homeFragment.binding.bottomContent.titleText.performClick();
        Intent cameraIntent = next(main);
        assertEquals("文件扫描", cameraIntent.getStringExtra("UseCamera"));

        Camera2Activity camera = Robolectric.buildActivity(Camera2Activity.class, cameraIntent).setup().get();
        // With no shots yet, the confirm button starts the album for a result; once two pictures
        // are counted, the same button starts the crop screen.
        camera.confirmButton.performClick();
        Intent albumIntent = shadowOf(camera).getNextStartedActivityForResult().intent;
        MapDepotActivity album = Robolectric.buildActivity(MapDepotActivity.class, albumIntent).setup().get();
        settle(() -> album.adapter != null);
        // Selecting positions 0 and 1 picks both pictures before the album's confirm finishes it.
        album.onItemClick(null, null, 0, 0);
        album.onItemClick(null, null, 1, 0);
        album.findViewById(com.valrobex.base.R.id.album_confirm).performClick();
        assertTrue(album.isFinishing());
        // The album's result code and intent are passed back to the camera by hand, as the system
        // would on return.
        shadowOf(camera).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertEquals("2", camera.countText.getText().toString());
        camera.confirmButton.performClick();
        Intent cutIntent = next(camera);

        ImageCutActivity cut = Robolectric.buildActivity(ImageCutActivity.class, cutIntent).setup().get();
        settle(() -> cut.cutItems.size() == 2);
        cut.findViewById(2131296721).performClick();
        Intent scanIntent = next(cut);
        FileScannerActivity scanner = Robolectric.buildActivity(FileScannerActivity.class, scanIntent).setup().get();
        settle(() -> scanner.thumbList.getAdapter() != null);
        scanner.findViewById(com.cx.tool.R.id.btn_confirm).performClick();
        Intent saved = next(scanner);
        // A two-page save carries the batch label instead of the single-page one.
        assertEquals("批量文件扫描", saved.getStringExtra("UseCamera"));

        List<DiscernFileBean> records = DaoHelper.mDaoSession.discernFileBeanDao.loadAll();
        assertEquals(1, records.size());
        // split drops the trailing empty string, so "a/#/b/#/" gives exactly two pages.
        String[] pages = records.get(0).filePath.split("/#/");
        assertEquals(2, pages.length);
        assertNotEquals(pages[0], pages[1]);
        for (String page : pages) {
            assertTrue(page, new File(page).length() > 0);
        }
    }

    /** The crop screen as the camera opens it for one picture in single-page scan mode. */
    static ImageCutActivity cutScreen(File picture) throws InterruptedException {
        // The crop screen reads the picture from pendingText and the mode from the view model, so
        // both are set before the activity is built.
        ScannerApp.pendingText = picture.getPath();
        CameraViewModel.instance.setRunState(CardType.DanZhangTake);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCutActivity.class);
        intent.putExtra("UseCamera", "文件扫描");
        ImageCutActivity cut = Robolectric.buildActivity(ImageCutActivity.class, intent).setup().get();
        settle(() -> !cut.cutItems.isEmpty());
        return cut;
    }

    @Test
    public void cancellingTheCropReturnsWithoutSaving() throws Exception {
        File picture = photo("page.jpg");
        ImageCutActivity cut = cutScreen(picture);
        // The click on this view must finish the crop screen without starting anything.
        cut.findViewById(2131296719).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cut.isFinishing());
        assertNull(shadowOf(cut).getNextStartedActivity());
        // pendingText still names the original picture, so no cropped copy replaced it.
        assertEquals(picture.getPath(), ScannerApp.pendingText);
        String[] scans = new File(ScannerApp.getScanPath()).list();
        // list() returns null when the scan folder does not exist, which also counts as empty.
        assertTrue(scans == null || scans.length == 0);
        assertEquals(0, DaoHelper.mDaoSession.discernFileBeanDao.loadAll().size());
    }

    @Test
    public void anUnfilteredScanOnAFreshInstallSavesItsPage() throws Exception {
        // No picture folder yet, as on a fresh install (its path is a static kept from an earlier test).
        File folder = new File(DocumentManager.discernDir);
        // The folder's content and then the folder itself are removed, so the save has to create
        // it again.
        DocumentManager.deleteRecursively(folder);
        folder.delete();
        ImageCutActivity cut = cutScreen(photo("plain.jpg"));
        cut.findViewById(2131296721).performClick();
        FileScannerActivity scanner = Robolectric.buildActivity(FileScannerActivity.class, next(cut)).setup().get();
        settle(() -> scanner.thumbList.getAdapter() != null);
        scanner.findViewById(com.cx.tool.R.id.btn_confirm).performClick();
        assertNotNull(next(scanner));
        // The first page of the first record must be a non-empty file.
        String page = DaoHelper.mDaoSession.discernFileBeanDao.loadAll().get(0).filePath.split("/#/")[0];
        assertTrue(page, new File(page).length() > 0);
    }

    @Test
    public void homeScanCommandOpensTheCameraInScanMode() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentHomeLayoutBindingImpl) main.homeFragment.binding).mboundView3.performClick();
        Intent cameraIntent = next(main);
        assertEquals(Camera2Activity.class.getName(), cameraIntent.getComponent().getClassName());
        assertEquals("文件扫描", cameraIntent.getStringExtra("UseCamera"));
        Camera2Activity camera = Robolectric.buildActivity(Camera2Activity.class, cameraIntent).setup().get();
        // The camera fragment's title must match the UseCamera value of the intent.
        assertEquals("文件扫描", camera.cameraFragment.photoTitle);
    }

    @Test
    public void theSavedScanIsSharedFromTheSuccessScreen() throws Exception {
        File saved = photo("saved.jpg");
        // The success screen is opened directly with a saved file's path, with no scan before it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveSucceedActivity.class);
        intent.putExtra("FilePathKey", saved.getPath());
        intent.putExtra("UseCamera", "文件扫描");
        SaveSucceedActivity done = Robolectric.buildActivity(SaveSucceedActivity.class, intent).setup().get();
        done.shareButton.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof FileShareDialog);
        // The click on this view in the share dialog must start a chooser wrapping an ACTION_SEND
        // that carries the file as EXTRA_STREAM.
        share.findViewById(2131297232).performClick();
        Intent chooser = next(done);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}

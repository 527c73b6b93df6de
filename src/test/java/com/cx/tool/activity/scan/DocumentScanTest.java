package com.cx.tool.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.cx.tool.adapt.scan.FileScanBtnAdapt;
import com.valrobex.androidscanner.MainActivity;
import com.valrobex.base.activity.Camera2Activity;
import com.valrobex.base.activity.ImageCutActivity;
import com.valrobex.base.activity.SaveSucceedActivity;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 3: document scan from Home through the camera's album, crop, filter and save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DocumentScanTest {
    @Before
    public void freshInstall() {
        SpUtils.getDefault().preferences.edit().clear().commit();
        SpUtils.getInstance("use").preferences.edit().clear().commit();
        // A signed-in user whose VIP runs to 2099: the home buttons pass their VIP check.
        SpUtils.getInstance("login").preferences.edit().clear().putString("loginBean",
                "{\"ret\":200,\"data\":{\"id\":10001,\"type\":0,\"vip\":1,\"vipexpiretime\":\"2099-01-01 00:00:00\",\"mobile\":\"13800000000\"}}").commit();
        // The user has let the app manage storage, as the app asks before it saves.
        android.app.Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowLog.stream = System.out;
    }

    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A red page with a black square, as a photo in the device's picture folder. */
    static File photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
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
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cutIntent = next(camera);
        assertEquals(ImageCutActivity.class.getName(), cutIntent.getComponent().getClassName());

        ImageCutActivity cut = Robolectric.buildActivity(ImageCutActivity.class, cutIntent).setup().get();
        settle(() -> !cut.cutItems.isEmpty());
        cut.findViewById(2131296721).performClick();
        Intent scanIntent = next(cut);
        assertEquals(FileScannerActivity.class.getName(), scanIntent.getComponent().getClassName());
        String cropped = ScannerApp.pendingText;
        assertTrue(cropped, cropped.startsWith(ScannerApp.getScanPath()) && new File(cropped).exists());

        FileScannerActivity scanner = Robolectric.buildActivity(FileScannerActivity.class, scanIntent).setup().get();
        settle(() -> scanner.thumbList.getAdapter() != null);
        // The last filter button, "灰度" (grey), as the filter list binds it.
        RecyclerView.Adapter<RecyclerView.ViewHolder> filters = scanner.thumbList.getAdapter();
        FileScanBtnAdapt.NormalHolder grey = (FileScanBtnAdapt.NormalHolder)
                filters.createViewHolder(scanner.thumbList, 0);
        filters.bindViewHolder(grey, filters.getItemCount() - 1);
        assertEquals("灰度", grey.nameText.getText().toString());
        grey.container.performClick();
        settle(() -> ScannerApp.bitmapCache.get(scanner.filePath) != null);
        scanner.findViewById(com.cx.tool.R.id.btn_confirm).performClick();
        Intent saved = next(scanner);
        assertEquals(SaveSucceedActivity.class.getName(), saved.getComponent().getClassName());

        File file = new File(saved.getStringExtra("FilePathKey"));
        assertTrue(file.getPath(), file.exists() && file.length() > 0);
        int pixel = BitmapFactory.decodeFile(file.getPath()).getPixel(5, 5);
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.green(pixel)) < 12);
        List<DiscernFileBean> records = DaoHelper.mDaoSession.discernFileBeanDao.loadAll();
        assertEquals(1, records.size());
        assertEquals(file.getPath() + "/#/", records.get(0).filePath);
        assertEquals("文件扫描", records.get(0).useType);
    }
}

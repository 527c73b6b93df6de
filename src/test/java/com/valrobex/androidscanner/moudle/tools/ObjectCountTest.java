/*
 * Robolectric tests that drive the Tools tab of MainActivity. The first test follows a counting
 * tool through the whole flow: CameraActivity gets an album pick, the crop confirm sends the
 * picture for detection, RecognitionResultActivity shows the count, and saving adds a database
 * row. The other two tests check that the two entries swap the grid's tools and that the use
 * counter stops a tool after three runs. Every test starts from cleared preferences, a non-VIP
 * login and a granted camera permission. Work finished off the main thread is awaited by loops
 * that idle the main looper and sleep, each with a fixed cap.
 */
package com.valrobex.androidscanner.moudle.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.valrobex.androidscanner.MainActivity;
import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.databinding.ActivityRecognitionResultBinding;
import com.valrobex.androidscanner.databinding.FragmentToolsBinding;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

import app.util4.SpUtils;
import dao.DaoHelper;
import database.DiscernFileBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A counting tool of the Tools tab takes a picture to the detection service and
 * shows, counts and saves the objects found; the tools' free uses run out after three.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h780dp")
public class ObjectCountTest {
    /**
     * Clearing the "use" preferences resets the per-tool counter, so the third test starts from
     * zero uses. The login JSON carries vip 0, so the free-use limit applies.
     */
    @Before
    public void freshInstall() {
        SpUtils.getDefault().preferences.edit().clear().commit();
        SpUtils.getInstance("use").preferences.edit().clear().commit();
        // A signed-in user without VIP.
        SpUtils.getInstance("login").preferences.edit().clear().putString("loginBean",
                "{\"ret\":0,\"data\":{\"id\":7,\"vip\":0,\"vipexpiretime\":\"\"}}").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Runs every task queued on the main looper up to now, so results posted there from background
     * threads reach the activities.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Goes through the whole lifecycle, then clicks the second radio button (index 1), which shows
     * toolsFragment. The idle lets the fragment and its grid lay out.
     */
    private static MainActivity toolsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.binding.radioGroup.getChildAt(1)).performClick();
        idle();
        return main;
    }

    /**
     * Asserts the grid has laid out at least one cell, so the getChildAt(0) calls that follow get
     * a view rather than null.
     */
    private static RecyclerView toolGrid(MainActivity main) {
        RecyclerView grid = ((FragmentToolsBinding) main.toolsFragment.binding).toolsRecycler;
        assertTrue(grid.getChildCount() > 0);
        return grid;
    }

    @Test
    public void aPictureOfFourDarkSpotsIsCountedAsFourAndSaved() throws Exception {
        MainActivity main = toolsTab();
        // The first cell is the tool under test. getNextStartedActivity pops the intent it started
        // from the shadow's queue.
        toolGrid(main).getChildAt(0).performClick();
        Intent cameraIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), cameraIntent.getComponent().getClassName());

        // Four dark spots on white paper, picked from the album.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Dark grey circles with radius 20 to 30 px. The closest centres, (300,70) and (310,210),
        // are about 140 px apart, so no two spots touch and exactly four objects are expected.
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
        ink.setColor(Color.rgb(20, 20, 20));
        canvas.drawCircle(80, 80, 25, ink);
        canvas.drawCircle(300, 70, 30, ink);
        canvas.drawCircle(110, 220, 20, ink);
        canvas.drawCircle(310, 210, 28, ink);
        // The JPEG goes in the cache dir, and its file URI is the data of the faked album result.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "spots.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        camera.findViewById(R.id.camera_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // receiveResult delivers the result to the activity's onActivityResult under the request
        // code of the pick it started.
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Waits up to 200 × 20 ms (about 4 s) for cameraData.loading. The assert after the loop
        // fails if it never turned true.
        for (int i = 0; i < 200 && !camera.cameraData.loading; i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(camera.cameraData.loading);

        // Drops intents queued earlier, so the loop below sees only what the crop confirm starts.
        shadowOf(camera).clearNextStartedActivities();
        // The whole picture is kept as the crop and sent to the tool's detection model.
        camera.findViewById(R.id.camera_crop_confirm).performClick();
        Intent resultIntent = null;
        // Waits up to 400 × 25 ms (10 s), because the result activity starts only after the
        // detection call returns.
        for (int i = 0; i < 400 && resultIntent == null; i++) {
            idle();
            Thread.sleep(25);
            resultIntent = shadowOf(camera).getNextStartedActivity();
        }
        assertNotNull(resultIntent);
        assertEquals(RecognitionResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        RecognitionResultActivity result = Robolectric.buildActivity(RecognitionResultActivity.class, resultIntent).setup().get();
        ActivityRecognitionResultBinding binding = (ActivityRecognitionResultBinding) result.binding;
        // resultBitmap stays null until the result screen has its detection output, and the count
        // label is read only after that.
        for (int i = 0; i < 200 && result.resultBitmap == null; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("共4个", binding.countText.getText().toString());

        // Saving keeps the picture in the app's files and a record of the count in the database.
        // All-files access, which the save asks for.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Registers an external storage dir and maps the app's uid to its package, so the AppOps
        // mode set for that uid and package pair is the one that gets checked.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        // Counting first lets the test hold even if other tests have left rows in the same
        // database.
        long before = DaoHelper.mDaoSession.discernFileBeanDao.count();
        // The control labelled 保存.
        assertEquals("保存", binding.btnShare.getText().toString());
        binding.btnShare.performClick();
        List<DiscernFileBean> saved = null;
        // Polls loadAll up to 200 times until a row is added.
        for (int i = 0; i < 200; i++) {
            idle();
            saved = DaoHelper.mDaoSession.discernFileBeanDao.loadAll();
            if (saved.size() > before) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals(before + 1, saved.size());
        DiscernFileBean record = saved.get(saved.size() - 1);
        assertEquals("baidu_recognition", record.discernType);
        assertTrue(new File(record.filePath).isFile());
        // Splitting on the quoted key gives n+1 pieces for n occurrences. For example,
        // a"location"b"location"c splits into 3 pieces, which means 2 locations. So the saved data
        // holds four locations.
        assertEquals(4, record.discernData.split("\"location\"").length - 1);
    }

    /**
     * Each entry refills the grid. The first cell then starts an intent whose bean_info_key extra
     * names that entry's tool.
     */
    @Test
    public void theLifeAndEngineeringEntriesPutTheirCountingToolsInTheGrid() {
        MainActivity main = toolsTab();
        FragmentToolsBinding tools = (FragmentToolsBinding) main.toolsFragment.binding;
        tools.idCardEntry.performClick();
        idle();
        toolGrid(main).getChildAt(0).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("bean_info_key").contains("胶囊计数"));
        tools.scanEntry.performClick();
        idle();
        toolGrid(main).getChildAt(0).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("bean_info_key").contains("钢管计数"));
    }

    /**
     * The grid is read once and clicked four times. The fourth click sends the user to
     * NewVipActivity, and count0 stays at 3, so the refused attempt is not counted.
     */
    @Test
    public void theFourthFreeCountGoesToTheVipPage() {
        MainActivity main = toolsTab();
        RecyclerView grid = toolGrid(main);
        for (int use = 1; use <= 3; use++) {
            grid.getChildAt(0).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        }
        grid.getChildAt(0).performClick();
        Intent fourth = shadowOf(main).getNextStartedActivity();
        assertEquals(NewVipActivity.class.getName(), fourth.getComponent().getClassName());
        assertEquals(3, SpUtils.getInstance("use").getInt("count0"));
    }
}

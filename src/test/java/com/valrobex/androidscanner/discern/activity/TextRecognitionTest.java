package com.valrobex.androidscanner.discern.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.valrobex.base.viewmodel.CameraViewModel;

import app.cardtype.CardType;
import app.scanner.ScannerApp;
import app.util4.SpUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** Job 8: a cut picture of text goes to the word screen, is recognised, and its text is shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TextRecognitionTest {
    @Before
    public void freshInstall() {
        SpUtils.getDefault().preferences.edit().clear().commit();
        ShadowLog.stream = System.out;
    }

    @Test
    public void aPictureOfTextIsRecognisedAndShownInTheTextBox() throws Exception {
        // The picture as ImageCutActivity's BitmapSaveTask leaves it: a JPEG under the scan path,
        // named by ScannerApp.pendingText.
        Bitmap bitmap = Bitmap.createBitmap(900, 260, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(130f);
        canvas.drawText("HELLO 123", 40f, 180f, paint);
        File dir = new File(ScannerApp.getScanPath());
        dir.mkdirs();
        File picture = new File(dir, "hello.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ScannerApp.pendingText = picture.getAbsolutePath();
        // Single-photo text recognition, as the camera's single mode sets it.
        CameraViewModel.instance.setRunState(CardType.DanZhangTake);

        // ImageCutActivity.launchNext for "文字识别" starts the word screen with UseCamera.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWordDiscernActivity.class);
        intent.putExtra("UseCamera", "文字识别");
        NewWordDiscernActivity screen = Robolectric.buildActivity(NewWordDiscernActivity.class, intent).setup().get();

        String shown = "";
        for (int i = 0; i < 600 && !shown.contains("HELLO"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shown = screen.getBinding().discernText.getText().toString();
        }
        assertTrue("shown: " + shown, shown.contains("HELLO"));
        assertTrue("shown: " + shown, shown.contains("123"));
    }
}

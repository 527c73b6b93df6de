/*
 * Robolectric tests that drive photo translation from the home screen through capture, text
 * recognition and the text-translation page, with the photo placed in CameraPreview.frame as the
 * camera's picture. @Before starts each test from cleared preferences, a signed-in member and a
 * Chinese-to-English pair, and @After empties the frame so no photo carries into the next test.
 * Work that finishes off the main thread is awaited with waitFor, which polls a condition between
 * main-looper idles; waitFor itself never fails, so the assertions after it fail when the
 * condition never comes true.
 */
package com.cx.translate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cx.translate.R;
import com.valrobex.androidscanner.MainActivity;

import app.translate.Language;
import app.translate.TranslateRequest;
import app.util4.SpUtils;
import testsupport.CameraPreview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Photo translation: Home opens the photo-translation camera; a photo of text is sent to
 * the picture-translation service and its lines come back drawn over the photo; the recognised
 * text then opens the text-translation page, which shows the service's translation. A photo
 * without text is refused; a new target language sends the photo again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = CameraPreview.class)
public class PhotoTranslationTest {
    @Before
    public void freshInstall() {
        // Both stores are wiped so usage counts and settings from an earlier test cannot change
        // what the home screen or the camera screen shows.
        SpUtils.getDefault().preferences.edit().clear().commit();
        SpUtils.getInstance("use").preferences.edit().clear().commit();
        // A signed-in VIP member: on this channel the home screen's tools are for members only.
        SpUtils.getInstance("login").preferences.edit().clear().putString("loginBean",
                "{\"ret\":0,\"data\":{\"id\":7,\"vip\":1,\"vipexpiretime\":\"2099-12-31 23:59:59\"}}").commit();
        // The pair lives in static fields that outlast a test, so it is reset here; zh to en is
        // what the "中文/英语" label and the "[en]" results below rely on.
        Language.sourceLanguage = "zh";
        Language.targetLanguage = "en";
    }

    @After
    public void noFrame() {
        // The frame is static, so a photo left here would become the next test's camera picture.
        CameraPreview.frame = null;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 1200 rounds of an idle and a 50 ms sleep, about a minute, before giving up
        // without failing; the sleep gives background threads time to post their results to the
        // main looper.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs anything posted after the final check, so callbacks queued along with
        // the result have run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the camera sees: a line of black text on white. */
    private static Bitmap photoOf(String text) {
        // At 900 by 260 pixels the 130 px text fits on one line; with the baseline at y 180 of
        // 260, the glyphs fit above it and the descenders below it.
        Bitmap bitmap = Bitmap.createBitmap(900, 260, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(130f);
        canvas.drawText(text, 40f, 180f, paint);
        return bitmap;
    }

    @Test
    public void aPhotoOfTextIsTranslatedAndShownOverThePhoto() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This home entry should start the camera screen; the intent is recorded rather than
        // launched, so the test builds the screen from it.
        main.homeFragment.getView().findViewById(com.valrobex.androidscanner.R.id.bottom_subtitle_text).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PhotoTranslationActivity.class.getName(), started.getComponent().getClassName());

        PhotoTranslationActivity screen = Robolectric.buildActivity(PhotoTranslationActivity.class, started).setup().get();
        assertEquals("中文/英语", screen.currentLanguageText.getText().toString());
        // The frame is set before the shutter tap so the capture that tap starts picks up this
        // photo.
        CameraPreview.frame = photoOf("HELLO 123");
        screen.findViewById(R.id.clear_picture).performClick();
        // textBlocks stays null until recognition and translation are done, so its first non-null
        // value marks the end of the round trip.
        waitFor(() -> screen.textBlocks != null);

        assertNotNull(screen.textBlocks);
        assertEquals(1, screen.textBlocks.size());
        TranslateRequest line = screen.textBlocks.get(0);
        assertEquals("HELLO 123", line.fromText);
        // Each line comes back as the target code in brackets followed by the line, so "[en]"
        // shows English was the language asked for.
        assertEquals("[en] HELLO 123", line.toText);
        assertEquals(View.VISIBLE, screen.takeImage.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clear).getVisibility());

        // The recognised text goes on to the text-translation page, which translates it again.
        screen.findViewById(R.id.clear).performClick();
        // Each recognised line is passed on followed by a newline, so the single line arrives as
        // "HELLO 123\n".
        Intent toText = shadowOf(screen).getNextStartedActivity();
        assertEquals(MTranslateActivity.class.getName(), toText.getComponent().getClassName());
        assertEquals("HELLO 123\n", toText.getStringExtra("translate"));
        MTranslateActivity page = Robolectric.buildActivity(MTranslateActivity.class, toText).setup().get();
        // The page translates the text again on its own, so the test waits for the "[en]" prefix;
        // the result ends in "\n\n", one newline more than the text it was given.
        waitFor(() -> page.translatedTextView.getText().toString().startsWith("[en]"));
        assertEquals("HELLO 123\n", page.originalTextView.getText().toString());
        assertEquals("[en] HELLO 123\n\n", page.translatedTextView.getText().toString());
    }

    private static PhotoTranslationActivity openScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoTranslationActivity.class);
        // Opens the camera screen straight from an intent, without the home screen, for tests that
        // do not need the entry point.
        return Robolectric.buildActivity(PhotoTranslationActivity.class, intent).setup().get();
    }

    @Test
    public void theCameraComesBackWhenTheScreenIsRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoTranslationActivity.class);
        ActivityController<PhotoTranslationActivity> controller = Robolectric.buildActivity(PhotoTranslationActivity.class, intent).setup();
        // recreate destroys the activity and builds a new one from its saved state; get() then
        // returns the new instance, whose camera fragment has to be set up again.
        controller.recreate();
        assertNotNull(controller.get().cameraFragment);
    }

    @Test
    public void aPhotoWithoutTextSaysSoAndTheCameraStaysOpen() throws Exception {
        PhotoTranslationActivity screen = openScreen();
        // A white picture with nothing drawn on it gives recognition no text to find.
        Bitmap blank = Bitmap.createBitmap(900, 260, Bitmap.Config.ARGB_8888);
        new Canvas(blank).drawColor(Color.WHITE);
        CameraPreview.frame = blank;
        screen.findViewById(R.id.clear_picture).performClick();
        // The toast is the only sign that this capture has finished, since textBlocks stays null
        // for a photo without text.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("该图片没有识别到文字哦", ShadowToast.getTextOfLatestToast());
        assertNull(screen.textBlocks);
        assertTrue(screen.cameraMode);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clear_picture).getVisibility());
    }

    @Test
    public void anotherTargetLanguageSendsThePhotoAgain() throws Exception {
        PhotoTranslationActivity screen = openScreen();
        CameraPreview.frame = photoOf("HELLO 123");
        screen.findViewById(R.id.clear_picture).performClick();
        waitFor(() -> screen.textBlocks != null);
        assertEquals("[en] HELLO 123", screen.textBlocks.get(0).toText);

        // The language sheet: Japanese as the target, then the sheet closes.
        screen.changeLauBtn.performClick();
        RecyclerView targets = screen.menuWindow.languageList;
        RecyclerView.Adapter adapter = targets.getAdapter();
        // The sheet's list is never laid out here, so one row is created and bound by hand at
        // position 2, the Japanese entry, and its item view is clicked to pick it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(targets, adapter.getItemViewType(2));
        adapter.bindViewHolder(holder, 2);
        holder.itemView.performClick();
        // textBlocks is cleared before the sheet closes, so the waitFor below only succeeds on the
        // new request's result and not on the English one already held.
        screen.textBlocks = null;
        screen.menuWindow.dismiss();

        assertEquals("中文/日语", screen.currentLanguageText.getText().toString());
        waitFor(() -> screen.textBlocks != null);
        assertNotNull(screen.textBlocks);
        // "[jp]" shows the photo was sent again with the new target, rather than the English
        // result being kept.
        assertEquals("[jp] HELLO 123", screen.textBlocks.get(0).toText);
    }
}

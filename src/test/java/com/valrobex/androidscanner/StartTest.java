package com.valrobex.androidscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import adconfig.AdConfig;
import adconfig.AdConfigProvider;
import app.util4.SpUtils;

import com.valrobex.androidscanner.ad.AgreementDialog;
import com.valrobex.androidscanner.ad.SplashActivity;
import com.valrobex.androidscanner.ad.SplashActivityAD;
import com.valrobex.androidscanner.ad.ui.BackDialog;
import com.valrobex.androidscanner.moudle.guide.GuideActivity;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

import com.valrobex.base.activity.SaveSucceedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.ConscryptMode;

/**
 * Jobs 1 and 2: the app's own start (MyApplication from the manifest) through the splash, the
 * agreement, the guide and the main screen with its three tabs; the splash ad on return.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartTest {
    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** SpUtils keeps its preferences in a static field, which outlives one test's app. */
    @Before
    public void freshInstall() {
        SpUtils.getDefault().preferences.edit().clear().commit();
        // As in a new process: no file was just saved.
        SaveSucceedActivity.state = "no";
    }

    @Test
    public void firstStartAgreesThenGuideThenMainWithThreeTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertTrue(dialog.isShowing());

        TextView agree = ((AgreementDialog) dialog).getBinding().confirmText;
        assertEquals("同意", agree.getText().toString());
        assertTrue(testsupport.OnScreen.shown(agree));
        agree.performClick();
        assertTrue(SpUtils.getDefault().preferences.getBoolean("agreement", false));
        Intent guide = next(splash);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        assertFalse(SpUtils.getDefault().preferences.getBoolean("guide_page_key", true));
        guideActivity.getBinding().goButton.performClick();
        // The guide opens the main screen and, over it, the VIP page (the latest start comes first).
        assertEquals(NewVipActivity.class.getName(), next(guideActivity).getComponent().getClassName());
        Intent main = next(guideActivity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(3, mainActivity.binding.viewPager.getAdapter().getCount());
        // With no file just saved, the main screen opens on its first tab.
        assertEquals(0, mainActivity.binding.viewPager.getCurrentItem());
        mainActivity.binding.radioGroup.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, mainActivity.binding.viewPager.getCurrentItem());
        mainActivity.binding.radioGroup.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, mainActivity.binding.viewPager.getCurrentItem());

        mainActivity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BackDialog);
    }

    @Test
    public void disagreeingFinishesTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AgreementDialog) ShadowDialog.getLatestDialog()).getBinding().contentText.performClick();
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
        assertFalse(SpUtils.getDefault().preferences.getBoolean("agreement", false));
    }

    @Test
    public void laterStartSkipsAgreementAndGuide() {
        SpUtils.getDefault().preferences.edit().putBoolean("agreement", true)
                .putBoolean("guide_page_key", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void returningFromTheBackgroundShowsTheSplashAd() {
        // As in a new process: earlier tests' trips to other apps may have left a skip flag set.
        app.bootstrap.AppInitApplication.isEnabled = true;
        app.bootstrap.AppInitApplication.isShowAd = true;
        app.bootstrap.AppInitApplication.showAdOnResume = true;
        app.bootstrap.AppInitApplication.enableNavBarColor = true;
        AdConfig config = new AdConfig();
        config.adEnabled = true;
        config.splashAdEnabled = true;
        AdConfigProvider.config = config;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        main.restart().start().resume();
        Intent ad = next(main.get());
        assertEquals(SplashActivityAD.class.getName(), ad.getComponent().getClassName());
        // With no ad to show, the splash ad screen closes at once and the main screen is back.
        SplashActivityAD adScreen = Robolectric.buildActivity(SplashActivityAD.class, ad).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(adScreen.isFinishing());

        // Coming back from a screen the app itself sent the user to shows no ad.
        app.bootstrap.AppInitApplication.isShowAd = false;
        main.pause().stop();
        main.restart().start().resume();
        assertNull(next(main.get()));
    }
}

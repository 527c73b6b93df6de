/*
 * Sets up the application process once at start. It registers the app's activity classes with the
 * ActivityType and DensityUtils lookups, reads the build channel from manifest meta-data, turns
 * logging off, and gives the database manager its context. It then publishes a new ad config with
 * fixed settings and registers a lifecycle callback. All of this happens in onCreate before any
 * activity runs, so code that reads these static fields sees them filled in.
 */
package com.valrobex.androidscanner.common.app;

import com.valrobex.androidscanner.R;
import base.BaseApplication;

import navigation.DensityUtils;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.cx.tool.activity.CreateIndentPhotoActivity;
import com.cx.tool.activity.ImageBeWordActivity;
import com.cx.tool.activity.ImageEnhanceActivity;
import com.cx.tool.activity.PhotoSearchProblemActivity;
import com.cx.tool.activity.scan.FileScannerActivity;
import com.cx.tool.activity.scan.ImageToPDFActivity;
import com.cx.tool.activity.scan.PapersAutoSaveActivity;
import com.cx.tool.activity.scan.PapersScannerActivity;
import com.cx.translate.activity.MTranslateActivity;
import com.valrobex.androidscanner.MainActivity;
import com.valrobex.androidscanner.ad.SplashActivity;
import com.valrobex.androidscanner.ad.SplashActivityAD;
import com.valrobex.androidscanner.discern.activity.CardDiscernActivity;
import com.valrobex.androidscanner.discern.activity.NewWordDiscernActivity;
import com.valrobex.androidscanner.discern.activity.TableDiscernActivity;
import com.valrobex.androidscanner.moudle.guide.GuideActivity;

import app.pay.PackageUtils;

import app.bootstrap.ActivityType;

import adconfig.AdConfig;

import adconfig.AdConfigProvider;

import app.db.DatabaseManager;

import logging.LogConfig;

import tracking.ActivityTracker;

public class MyApplication extends BaseApplication {
    /**
     * Read from the "CHANNEL" manifest meta-data entry in onCreate; null until then.
     */
    public static String channel;

    /**
     * Set in onCreate before the lifecycle callbacks are registered through it.
     */
    @SuppressLint("StaticFieldLeak")
    public static MyApplication instance;
	
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate() {
        super.onCreate();
        // Binds the enum entries to concrete classes so that other code can start these screens
        // through ActivityType rather than by naming the classes.
        ActivityType.MainActivity.activityClass = MainActivity.class;
        ActivityType.SplashActivity.activityClass = SplashActivity.class;
        ActivityType.SplashActivityAD.activityClass = SplashActivityAD.class;
        ActivityType.GuideActivity.activityClass = GuideActivity.class;
        instance = this;
        channel = PackageUtils.getAppMetaData(this, "CHANNEL");
        LogConfig.enabled = false;
        // The database manager receives the Application context, not an activity, so the context
        // outlives every screen.
        DatabaseManager.instance.context = this;
        // Copy the current ad config, then override its settings
        AdConfig current = AdConfigProvider.config;
        AdConfig config = new AdConfig();
        config.mode = current.mode;
        config.adEnabled = current.adEnabled;
        config.splashAdEnabled = current.splashAdEnabled;
        config.interstitialAdEnabled = current.interstitialAdEnabled;
        config.bannerAdEnabled = current.bannerAdEnabled;
        config.splashTimeout = current.splashTimeout;
        config.resId = current.resId;
        config.mainActivityClass = current.mainActivityClass;
        config.extraSettings = current.extraSettings;
        config.extraParams = current.extraParams;
        // Every copied field except extraSettings and extraParams is overwritten here. For
        // example, splashTimeout becomes 2000 and mode becomes 0 whatever the previous config
        // held, so only those two maps carry over from the old config.
        config.mode = 0;
        config.adEnabled = true;
        config.splashAdEnabled = true;
        config.interstitialAdEnabled = true;
        config.bannerAdEnabled = true;
        config.splashTimeout = 2000;
        config.resId = R.mipmap.ic_logo_splash;
        config.mainActivityClass = MainActivity.class;
        // The old config object is left untouched, and later readers of AdConfigProvider.config
        // get this new one.
        AdConfigProvider.config = config;
        // Registered on the Application, so the tracker is called for every activity the process
        // creates from now on.
        instance.registerActivityLifecycleCallbacks(ActivityTracker.AppContextProvider.INSTANCE);
		
        // Fills static class references that other code can use to open each tool screen, assigned
        // here because those screens are defined outside the DensityUtils package.
        DensityUtils.newWordActivity = NewWordDiscernActivity.class;
        DensityUtils.translateActivity = MTranslateActivity.class;
        DensityUtils.fileScannerActivity = FileScannerActivity.class;
        DensityUtils.papersScannerActivity = PapersScannerActivity.class;
        DensityUtils.papersAutoSaveActivity = PapersAutoSaveActivity.class;
        DensityUtils.cardDiscernActivity = CardDiscernActivity.class;
        DensityUtils.tableDiscernActivity = TableDiscernActivity.class;
        DensityUtils.imageEnhanceActivity = ImageEnhanceActivity.class;
        DensityUtils.photoSearchProblemActivity = PhotoSearchProblemActivity.class;
        DensityUtils.imageToPdfActivity = ImageToPDFActivity.class;
        DensityUtils.createIndentPhotoActivity = CreateIndentPhotoActivity.class;
        DensityUtils.imageBeWordActivity = ImageBeWordActivity.class;
    }
}

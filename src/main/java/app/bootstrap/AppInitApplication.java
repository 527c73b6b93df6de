package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import adconfig.AdConfig;
import adconfig.AdConfigProvider;
import app.util4.AppContext;

/**
 * Base Application: publishes the process-wide context and main-thread handler, and shows the
 * splash ad again when the user comes back to the app from the background.
 */
public class AppInitApplication extends Application {
    public static String tag = "AppInitApplication";

    public static AppInitApplication instance;
    public static Context appContext;
    public static Context context;
    public static Handler mainHandler;

    /**
     * True while a splash screen is on show; no return-to-app ad is started on top of it.
     */
    public static boolean isDebug;

    /**
     * Cleared before the app sends the user to another app or a system screen (permission
     * settings, picker, camera, payment), so coming back from there shows no splash ad. Any of
     * them being false skips the next return-to-app ad once; all four are then set back to true.
     */
    public static boolean isEnabled = true;
    public static boolean isShowAd = true;
    public static boolean showAdOnResume = true;
    public static boolean enableNavBarColor = true;

    /** Activities between onStart and onStop. */
    private int startedCount;
    /** Set once the last started activity stops, that is, the app went to the background. */
    private boolean inBackground;

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
        mainHandler = new Handler(Looper.getMainLooper());
        AppContext.context = appContext;
        registerActivityLifecycleCallbacks(new ReturnWatcher());
    }

    /**
     * Decides on return from the background whether the splash ad screen opens over the activity
     * that comes to the front.
     */
    private void onReturn(Activity activity) {
        boolean allowed = isEnabled && isShowAd && showAdOnResume && enableNavBarColor;
        isEnabled = true;
        isShowAd = true;
        showAdOnResume = true;
        enableNavBarColor = true;
        if (!allowed || isDebug) {
            return;
        }
        AdConfig config = AdConfigProvider.config;
        if (config == null || !config.adEnabled || !config.splashAdEnabled) {
            return;
        }
        Class<?> splashAd = ActivityType.SplashActivityAD.activityClass;
        if (splashAd == null || splashAd.isInstance(activity)) {
            return;
        }
        activity.startActivity(new Intent(activity, splashAd));
    }

    private final class ReturnWatcher implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (startedCount == 1 && inBackground) {
                inBackground = false;
                onReturn(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedCount > 0) {
                startedCount--;
            }
            // A configuration change stops the activity only to start it again at once.
            if (startedCount == 0 && !activity.isChangingConfigurations()) {
                inBackground = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

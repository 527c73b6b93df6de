package app.bootstrap;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import app.pay.PackageUtils;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Values about this install that many screens and requests send along: the channel from the
 * manifest, the version name, the package name, a stable device id and the OAID.
 */
public final class AppGlobals {
    public static final AppGlobals instance = new AppGlobals();

    /**
     * The device's OAID once the analytics SDK has reported it ("unknown" when it has none).
     */
    public static String oaid;

    private static String channel;

    public static final Lazy<String> packageName = LazyKt.lazy(() -> getApplication().getPackageName());

    public static final Lazy<String> versionName = LazyKt.lazy(() -> {
        Application app = getApplication();
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    });

    /**
     * The device's ANDROID_ID; where the device gives none, a random id kept in the app's
     * preferences so it stays the same across starts.
     */
    public static final Lazy<String> unique = LazyKt.lazy(() -> {
        Application app = getApplication();
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = app.getSharedPreferences("app_globals", Context.MODE_PRIVATE);
        id = prefs.getString("unique", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("unique", id).apply();
        }
        return id;
    });

    private AppGlobals() {
    }

    public static Application getApplication() {
        return AppInitApplication.instance;
    }

    public static Handler getMainHandler() {
        return AppInitApplication.mainHandler;
    }

    /**
     * The manifest meta-data "CHANNEL", or "" when the manifest has none.
     */
    public static String getChannel() {
        if (channel == null) {
            Application app = getApplication();
            if (app == null) {
                return "";
            }
            String value = PackageUtils.getAppMetaData(app, "CHANNEL");
            channel = value == null ? "" : value;
        }
        return channel;
    }
}

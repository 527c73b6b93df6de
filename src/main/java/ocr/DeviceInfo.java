/*
 * Snapshots the device and host app once, at construction: the build manufacturer, model and
 * product, the app's package name and version name, and the screen size in pixels.
 */
package ocr;

import ocr.Logger;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 *
 *  Ocr服务化环境信息
 */

public class DeviceInfo {
    public final String manufacturer;

    public final String model;

    public final String product;

    public final String appVersionName;

    public final String packageName;

    public String screenSize;

    public final Context context;

    public static volatile DeviceInfo instance;

    public DeviceInfo(Context ctx) {
        // The application context is kept, not the caller's, so holding it does not keep an
        // Activity alive.
        context = ctx.getApplicationContext();
        manufacturer = android.os.Build.MANUFACTURER;
        model = android.os.Build.MODEL;
        product = android.os.Build.PRODUCT;
        String packageName = context.getPackageName();

        // Stays null if the package lookup fails, since the exception is only logged.
        String appVersionName = null;
        try {
            appVersionName = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Logger.log("getAppVersionFromContext NameNotFoundException:" + e.getMessage());
        }

        this.appVersionName = appVersionName;
        this.packageName = context.getPackageName();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width first, then height: 1080 by 1920 gives "1080x1920".
        screenSize = dm.widthPixels + "x" + dm.heightPixels;
    }
}

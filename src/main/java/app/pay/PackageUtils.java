/*
 * Reads values from the running app's own package through the PackageManager, using the context's
 * package name: a named manifest meta-data string and the app's display label.
 */
package app.pay;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class PackageUtils {
    public static String getAppMetaData(Context context, String str) {
        // A null context or an empty key returns null without querying the PackageManager. Missing
        // meta-data or an absent key also gives null.
        if (context == null || TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            Log.i("packageName", context.getPackageName());
            // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled in.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo != null) {
                Bundle metaData = applicationInfo.metaData;
                if (metaData != null) {
                    String string = metaData.getString(str);
                    Log.d("PackageUtils", "getAppMetaData: " + string);
                    return string;
                }
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // The label is resolved through the same PackageManager. An unknown package name is
            // caught and returns null.
            return packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}

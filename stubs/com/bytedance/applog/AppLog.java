// Stand-in for ByteDance's AppLog SDK class com.bytedance.applog.AppLog (not served). Nothing is
// reported anywhere; init only remembers that it ran.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public final class AppLog {

    private static InitConfig config;
    private static boolean encryptAndCompress = true;

    private AppLog() {
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        Log.d("AppLog", "init");
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }
}

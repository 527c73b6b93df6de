/*
 * Static wrappers over android.util.Log at info, debug and error level. The one-argument forms
 * write under the tag "LogUtils", while i(tag, msg) takes the caller's tag; showLog and i(msg)
 * make the same call.
 */
package com.valrobex.base.util;

import android.util.Log;

/** Log lines under the app's tag "LogUtils". */
public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void showLog(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }
}

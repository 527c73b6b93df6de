/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk of the Pangle (CSJ) ad SDK, which no registry
 * serves. Only the members the app calls. Start reports success; the ad manager it hands out
 * never fills a request (see TTAdManager).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
    }

    /** Answers on the main looper, as the SDK does once its start has run. */
    public static void start(Callback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::success);
        }
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}

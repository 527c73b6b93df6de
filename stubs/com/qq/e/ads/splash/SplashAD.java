/*
 * Stand-in for com.qq.e.ads.splash.SplashAD of the GDT (Tencent Youlianghui) ad SDK, which no
 * registry serves. Only the members the app calls. A fetch ends with no ad: onNoAD runs later on
 * the main looper and nothing is put in the container.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(AdError.NO_AD, "no ad")));
    }
}

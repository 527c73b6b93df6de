/*
 * Stand-in for com.qq.e.ads.interstitial2.UnifiedInterstitialAD of the GDT (Tencent Youlianghui)
 * ad SDK, which no registry serves. Only the members the app calls. A load ends with no ad:
 * onNoAD runs later on the main looper.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(AdError.NO_AD, "no ad")));
    }

    /** Nothing was received, so there is nothing to show. */
    public void show() {
    }
}

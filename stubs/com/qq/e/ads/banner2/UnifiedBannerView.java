/*
 * Stand-in for com.qq.e.ads.banner2.UnifiedBannerView of the GDT (Tencent Youlianghui) ad SDK,
 * which no registry serves. Only the members the app calls. The view stays empty: a load ends
 * with no ad, onNoAD running later on the main looper.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(AdError.NO_AD, "no ad")));
    }

    public void destroy() {
    }
}

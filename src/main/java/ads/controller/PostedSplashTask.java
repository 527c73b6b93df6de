package ads.controller;

import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Sends the holder's splash request once its layout has been laid out; the result goes to
 * SplashAdLoadListener.
 */
public final class PostedSplashTask implements Runnable {
    public final SplashHolder holder;

    public PostedSplashTask(SplashHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        TTAdNative adNative = holder.adExtra;
        if (adNative == null || holder.adSetting == null) {
            return;
        }
        // The last argument is the load timeout in milliseconds.
        adNative.loadSplashAd(holder.adSetting, new SplashAdLoadListener(holder), 2000);
    }
}

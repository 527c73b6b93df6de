/*
 * Receives the splash ad's load and render callbacks and puts the rendered view into the holder's
 * ad container. It ends the splash on close through the shared holder: a SplashActivity gets
 * navigateNext(), and any other activity is finished. A failed load or render on the first attempt
 * starts a FallbackAdLoader, which is given copies of the holder's references and marked as the
 * fallback. A failure while the holder is already the fallback ends the splash the same way
 * instead of retrying.
 */
package ads.controller;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.valrobex.androidscanner.ad.SplashActivity;
import com.valrobex.androidscanner.ad.bean.ad.AD;

public final class SplashAdLoadListener implements TTAdNative.CSJSplashAdListener {

    /**
     * Shared state for one attempt: the activity, the ad container, the host layout, the settings
     * and extra, and whether this attempt is the fallback.
     */
    public final SplashHolder holder;

    public SplashAdLoadListener(SplashHolder splashHolder) {
        this.holder = splashHolder;
    }

    /**
     * Nothing happens on load success; the view is only attached once rendering succeeds.
     */
    @Override
    public void onSplashLoadSuccess(CSJSplashAd cSJSplashAd) {
    }

    @Override
    public void onSplashLoadFail(CSJAdError cSJAdError) {
        // Logs the SDK error code and message before choosing between ending and retrying.
        Log.e("头条广告", "头条开屏code: " + Integer.valueOf(cSJAdError.getCode()) + " message:" + cSJAdError.getMsg());
        SplashHolder splashHolder = this.holder;
        // A holder that is already the fallback gets no further loader, so at most one retry
        // starts from this listener.
        if (splashHolder.isFallback) {
            Activity activity = splashHolder.activity;
            if (activity != null) {
                // A SplashActivity moves on through navigateNext(); any other activity is simply
                // finished.
                if (activity instanceof SplashActivity) {
                    ((SplashActivity) activity).navigateNext();
                } else {
                    activity.finish();
                }
            }
        } else {
            // Retry once with the fallback loader before giving up
            FallbackAdLoader fallbackAdLoader = new FallbackAdLoader();
            SplashHolder splashHolder2 = this.holder;
            // Marks the new attempt as the fallback, so a failure reported against it takes the
            // ending branch above.
            fallbackAdLoader.isFallback = true;
            // The retry gets the same activity, views and settings, so its ad goes into the same
            // container.
            fallbackAdLoader.activity = splashHolder2.activity;
            fallbackAdLoader.adContainer = splashHolder2.adContainer;
            fallbackAdLoader.hostLayout = splashHolder2.hostLayout;
            fallbackAdLoader.adSetting = splashHolder2.adSetting;
            fallbackAdLoader.adExtra = splashHolder2.adExtra;
            fallbackAdLoader.loadAd(AD.AdType.SPLASH);
        }
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd cSJSplashAd) {
        Log.d("头条广告", "开屏广告请求成功");
        // If the SDK returns no view, nothing is shown and no close listener is set, so this
        // callback itself does not end the splash.
        View splashView = cSJSplashAd.getSplashView();
        if (splashView != null) {
            FrameLayout frameLayout = this.holder.adContainer;
            if (frameLayout != null) {
                // Clearing first leaves the new ad view as the container's only child.
                frameLayout.removeAllViews();
            }
            FrameLayout frameLayout2 = this.holder.adContainer;
            if (frameLayout2 != null) {
                frameLayout2.addView(splashView);
            }
            // A final local copy lets the anonymous close listener below reach the holder.
            final SplashHolder splashHolder = this.holder;
            cSJSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                @Override
                public void onSplashAdShow(CSJSplashAd cSJSplashAd2) {
                }

                @Override
                public void onSplashAdClose(CSJSplashAd cSJSplashAd2, int i) {
                    // On close, the splash ends the same way as on a failed fallback:
                    // navigateNext() for a SplashActivity, finish() otherwise.
                    Activity activity = splashHolder.activity;
                    if (activity != null) {
                        if (activity instanceof SplashActivity) {
                            ((SplashActivity) activity).navigateNext();
                        } else {
                            activity.finish();
                        }
                    }
                }

                @Override
                public void onSplashAdClick(CSJSplashAd cSJSplashAd2) {
                }
            });
        }
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd cSJSplashAd, CSJAdError cSJAdError) {
        Log.e("头条广告", "头条开屏code: " + Integer.valueOf(cSJAdError.getCode()) + " message:" + cSJAdError.getMsg());
        SplashHolder splashHolder = this.holder;
        // Render failure follows the same rule as load failure: end when already the fallback,
        // else retry once.
        if (splashHolder.isFallback) {
            Activity activity = splashHolder.activity;
            if (activity != null) {
                if (activity instanceof SplashActivity) {
                    ((SplashActivity) activity).navigateNext();
                } else {
                    activity.finish();
                }
            }
        } else {
            // Retry once with the fallback loader before giving up
            FallbackAdLoader fallbackAdLoader = new FallbackAdLoader();
            SplashHolder splashHolder2 = this.holder;
            fallbackAdLoader.isFallback = true;
            fallbackAdLoader.activity = splashHolder2.activity;
            fallbackAdLoader.adContainer = splashHolder2.adContainer;
            fallbackAdLoader.hostLayout = splashHolder2.hostLayout;
            fallbackAdLoader.adSetting = splashHolder2.adSetting;
            fallbackAdLoader.adExtra = splashHolder2.adExtra;
            fallbackAdLoader.loadAd(AD.AdType.SPLASH);
        }
    }
}

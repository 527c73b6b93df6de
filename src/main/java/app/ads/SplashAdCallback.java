/*
 * Handles splash load and render results for one AdHostHolder, putting the rendered splash view
 * into its nativeContainer and leaving the screen when the ad closes or cannot be shown. On a load
 * or render failure, a holder without fallbackTried gets one retry: a new AdHost copies the
 * activity, containers, tag and loaded flag, is marked fallbackTried, and requests the splash
 * again. Leaving means calling navigateNext on a SplashActivity and finishing any other activity.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.valrobex.androidscanner.ad.SplashActivity;
import com.valrobex.androidscanner.ad.bean.ad.AD;
import payment.util.TextUtil;

public final class SplashAdCallback implements TTAdNative.CSJSplashAdListener {
    public final AdHostHolder host;

    public SplashAdCallback(AdHostHolder holder) {
        this.host = holder;
    }

    /**
     * Loading alone shows nothing; the view is attached only once rendering succeeds.
     */
    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        // Code and message fall back to null when the error is null, so logging never dereferences
        // it.
        Log.e("头条广告", TextUtil.newBuilder("头条开屏code: ").append(error == null ? null : error.getCode()).append(" message:").append(error == null ? null : error.getMsg()).toString());
        // Only an unmarked holder retries; the copy is marked before its request, so it takes the
        // exit branch on failure.
        if (!host.fallbackTried) {
            AdHost newAdHost = new AdHost();
            newAdHost.fallbackTried = true;
            newAdHost.activity = host.activity;
            newAdHost.nativeContainer = host.nativeContainer;
            newAdHost.bannerContainer = host.bannerContainer;
            newAdHost.adTag = host.adTag;
            newAdHost.loaded = host.loaded;
            newAdHost.requestAd(AD.AdType.SPLASH);
        } else {
            // With the retry used up, leave the splash screen; a null activity means nothing
            // happens.
            Activity activity = host.activity;
            if (activity != null) {
                if (activity instanceof SplashActivity) {
                    ((SplashActivity) activity).navigateNext();
                }
                else {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        View splashView;
        Log.d("头条广告", "开屏广告请求成功");
        if (ad == null) {
            splashView = null;
        } else {
            splashView = ad.getSplashView();
        }
        // A missing ad or view ends here without touching the container or registering the close
        // listener.
        if (splashView == null) {
            return;
        }
        FrameLayout frameLayout = host.nativeContainer;
        if (frameLayout != null) {
            // Clearing first leaves the splash view as the container's only child.
            frameLayout.removeAllViews();
        }
        FrameLayout frameLayout2 = host.nativeContainer;
        if (frameLayout2 != null) {
            frameLayout2.addView(splashView);
        }
        // The close listener is set only after the view is placed, and closing exits the same way
        // as a final failure, whatever clickType is.
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int clickType) {
                Activity activity = host.activity;
                if (activity != null) {
                    if (activity instanceof SplashActivity) {
                        ((SplashActivity) activity).navigateNext();
                    }
                    else {
                        activity.finish();
                    }
                }
            }
        });
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        // Same one-retry handling as a load failure, for an ad that loaded but could not render.
        Log.e("头条广告", TextUtil.newBuilder("头条开屏code: ").append(error == null ? null : error.getCode()).append(" message:").append(error == null ? null : error.getMsg()).toString());
        if (!host.fallbackTried) {
            AdHost newAdHost = new AdHost();
            newAdHost.fallbackTried = true;
            newAdHost.activity = host.activity;
            newAdHost.nativeContainer = host.nativeContainer;
            newAdHost.bannerContainer = host.bannerContainer;
            newAdHost.adTag = host.adTag;
            newAdHost.loaded = host.loaded;
            newAdHost.requestAd(AD.AdType.SPLASH);
        } else {
            Activity activity = host.activity;
            if (activity != null) {
                if (activity instanceof SplashActivity) {
                    ((SplashActivity) activity).navigateNext();
                }
                else {
                    activity.finish();
                }
            }
        }
    }
}

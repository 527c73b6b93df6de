/*
 * Created fresh by each Show*Runnable with the ad type it asked for. On success it swaps the first
 * ad into the controller's field for that type, binds listeners and renders it. On error or an
 * empty list it hides that type's container.
 */
package ads.controller;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valrobex.androidscanner.ad.bean.ad.AD;

import java.util.List;

/**
 * Load result of one of the controller's express requests: the first ad replaces the one held for
 * its type and is rendered (ExpressAdListener then places it). With no ad the type's container is
 * hidden.
 */
final class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    private final BannerAdController controller;
    private final AD.AdType type;

    ExpressLoadListener(BannerAdController controller, AD.AdType type) {
        this.controller = controller;
        this.type = type;
    }

    @Override
    public void onError(int code, String message) {
        Log.e("头条广告", "头条" + type + "广告请求失败code:" + code + " msg:" + message);
        // BANNER maps to bannerContainer and NATIVE to expressContainer. An interstitial or any
        // other type maps to null, so nothing is hidden for it.
        FrameLayout container = type == AD.AdType.BANNER ? controller.bannerContainer
                : type == AD.AdType.NATIVE ? controller.expressContainer : null;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty or null list is handled like an error, but without a log line.
        if (ads == null || ads.isEmpty()) {
            FrameLayout container = type == AD.AdType.BANNER ? controller.bannerContainer
                    : type == AD.AdType.NATIVE ? controller.expressContainer : null;
            if (container != null) {
                container.setVisibility(View.GONE);
            }
            return;
        }
        // Only the first ad is used; each request asks for a count of 1.
        TTNativeExpressAd ad = ads.get(0);
        switch (type) {
            case BANNER:
                // The ad held for this type is destroyed before its reference is overwritten, so
                // only the newest one of each type is kept.
                if (controller.bannerAd != null) {
                    controller.bannerAd.destroy();
                }
                controller.bannerAd = ad;
                break;
            case INTERSTITIAL:
                if (controller.interactionAd != null) {
                    controller.interactionAd.destroy();
                }
                controller.interactionAd = ad;
                break;
            // NATIVE and every other non-banner, non-interstitial type share the expressAd field.
            default:
                if (controller.expressAd != null) {
                    controller.expressAd.destroy();
                }
                controller.expressAd = ad;
        }
        // Listeners are bound before render() so the render result reaches them.
        BannerAdController.bindAdListeners(controller, ad);
        ad.render();
    }
}

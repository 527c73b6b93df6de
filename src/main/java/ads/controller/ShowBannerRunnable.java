/*
 * Builds a fresh TTAdNative into the controller and sends one banner express request sized to the
 * banner container. The result comes back to an ExpressLoadListener tagged BANNER.
 */
package ads.controller;

import android.widget.FrameLayout;

import app.ads.TtAdManagerHolder;
import app.util2.DisplayHelper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.valrobex.androidscanner.ad.bean.ad.AD;
import com.valrobex.androidscanner.ad.bean.ad.ADConstants;

/**
 * 请求Banner广告, as wide as the banner container.
 */
public final class ShowBannerRunnable implements Runnable {
    public final BannerAdController controller;

    public ShowBannerRunnable(BannerAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        FrameLayout container = controller.bannerContainer;
        // With no container there is nothing to size or show, so no request is sent.
        if (container == null) {
            return;
        }
        controller.adNative = TtAdManagerHolder.getAdManager().createAdNative(controller.activity);
        // The container width in pixels becomes dp, for example 1080 px at density 3 gives 360 dp.
        // Height 0 lets the ad choose. An unlaid-out container reports width 0.
        AdSlot slot = new AdSlot.Builder().setCodeId(ADConstants.INSTANCE.getKTouTiaoBannerKey()).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(DisplayHelper.pxToDp(controller.activity, container.getWidth()), 0.0f).setImageAcceptedSize(640, 320).build();
        controller.adNative.loadBannerExpressAd(slot, new ExpressLoadListener(controller, AD.AdType.BANNER));
    }
}

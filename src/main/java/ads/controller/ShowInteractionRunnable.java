/*
 * Sends one interstitial express request through a fresh TTAdNative stored on the controller. It
 * does not depend on any container.
 */
package ads.controller;

import app.ads.TtAdManagerHolder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.valrobex.androidscanner.ad.bean.ad.AD;
import com.valrobex.androidscanner.ad.bean.ad.ADConstants;

/**
 * 请求插屏广告; ExpressAdListener shows it over the activity once it has rendered.
 */
public final class ShowInteractionRunnable implements Runnable {
    public final BannerAdController controller;

    public ShowInteractionRunnable(BannerAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.adNative = TtAdManagerHolder.getAdManager().createAdNative(controller.activity);
        // The size is a fixed 350 by 350, in the same dp unit the other requests convert to. No
        // container width is involved.
        AdSlot slot = new AdSlot.Builder().setCodeId(ADConstants.INSTANCE.getKTouTiaoChaPingKey()).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(350.0f, 350.0f).setImageAcceptedSize(640, 320).build();
        // The INTERSTITIAL tag makes the listener store the ad in interactionAd and hide nothing
        // on failure.
        controller.adNative.loadInteractionExpressAd(slot, new ExpressLoadListener(controller, AD.AdType.INTERSTITIAL));
    }
}

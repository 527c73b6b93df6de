/*
 * Packs the splash request into a new SplashHolder and hands it to PostLayoutTask, which with
 * PostedSplashTask sends loadSplashAd once the layout is ready. The controller's adNative is
 * replaced as in the other requests.
 */
package ads.controller;

import app.ads.TtAdManagerHolder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.valrobex.androidscanner.ad.bean.ad.ADConstants;

/**
 * 请求开屏广告 into the express container, at the full screen size, through a SplashHolder: its
 * listener retries once (FallbackAdLoader) and then leaves the splash.
 */
public final class ShowSplashRunnable implements Runnable {
    public final BannerAdController controller;

    public ShowSplashRunnable(BannerAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // The splash is drawn into the express container, so without it nothing is requested.
        if (controller.expressContainer == null) {
            return;
        }
        controller.adNative = TtAdManagerHolder.getAdManager().createAdNative(controller.activity);
        // isFallback is left false, so a failure of this first attempt may still be retried once.
        SplashHolder holder = new SplashHolder();
        holder.activity = controller.activity;
        // The same container is both where the splash goes and the layout that is waited on.
        holder.adContainer = controller.expressContainer;
        holder.hostLayout = controller.expressContainer;
        holder.adExtra = controller.adNative;
        // The image size is the raw screen size in pixels, for example 1080 by 2340. No express
        // size is set, unlike the other requests.
        holder.adSetting = new AdSlot.Builder().setCodeId(ADConstants.INSTANCE.getKTouTiaoKaiPing()).setSupportDeepLink(true)
                .setImageAcceptedSize(controller.activity.getResources().getDisplayMetrics().widthPixels,
                        controller.activity.getResources().getDisplayMetrics().heightPixels).build();
        new PostLayoutTask(holder).run();
    }
}

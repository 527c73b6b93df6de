/*
 * Runs one step of a banner-ad sequence on an AdHostHolder, chosen by action. Step 0 reveals
 * nativeContainer and hands off to AdLoadTask step 1. Step 1 defers to the load step through a
 * post on bannerContainer. Any other value creates the ad loader and requests one express banner
 * sized to bannerContainer.
 */
package app.ads;

import android.view.View;
import app.util2.DisplayHelper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.valrobex.androidscanner.ad.bean.ad.ADConstants;

public final class BannerLoadTask implements Runnable {
    /**
     * Chooses the step in run(): 0 and 1 only queue further work, and every other value performs
     * the load.
     */
    public final int action;
    /**
     * Holds the state that every step shares: the containers, the activity, and the adNative that
     * the load step stores.
     */
    public final AdHostHolder host;

    public BannerLoadTask(AdHostHolder adContainerHost, int i) {
        this.action = i;
        this.host = adContainerHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z;
        switch (this.action) {
            case 0:
                AdHostHolder adContainerHost = this.host;
                // The container is made visible before the next step is queued.
                if (adContainerHost.nativeContainer == null || adContainerHost.nativeContainer.getVisibility() != View.VISIBLE) {
                    z = false;
                } else {
                    z = true;
                }
                // Visibility is changed only when it is not already VISIBLE. A null
                // nativeContainer skips both this and the post below, which ends the sequence.
                if (!z && adContainerHost.nativeContainer != null) {
                    adContainerHost.nativeContainer.setVisibility(View.VISIBLE);
                }
                if (adContainerHost.nativeContainer != null) {
                    adContainerHost.nativeContainer.post(new AdLoadTask(adContainerHost, 1));
                    return;
                }
                return;
            case 1:
                AdHostHolder adContainerHost2 = this.host;
                if (adContainerHost2.bannerContainer != null) {
                    // Loading is deferred to this post so the slot width is read after
                    // bannerContainer has had a chance to lay out. Reached this way,
                    // bannerContainer is non-null in the default step.
                    adContainerHost2.bannerContainer.post(new BannerLoadTask(adContainerHost2, 2));
                    return;
                }
                return;
            default:
                AdHostHolder adContainerHost3 = this.host;
                // The new loader is stored on the host and replaces any earlier instance each time
                // this step runs.
                adContainerHost3.adNative = TtAdManagerHolder.getAdManager().createAdNative(adContainerHost3.activity);
                // Width is bannerContainer's pixel width passed through DisplayHelper.pxToDp, and
                // height is passed as 0. One ad is requested, with deep links allowed.
                AdSlot build = new AdSlot.Builder().setCodeId(ADConstants.INSTANCE.getKTouTiaoBannerKey()).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(DisplayHelper.pxToDp(adContainerHost3.activity, adContainerHost3.bannerContainer.getWidth()), 0.0f).setImageAcceptedSize(640, 320).build();
                TTAdNative tTAdNative = adContainerHost3.adNative;
                if (tTAdNative != null) {
                    // The outcome arrives in BannerAdLoadListener, which gets the same host.
                    tTAdNative.loadBannerExpressAd(build, new BannerAdLoadListener(adContainerHost3));
                    return;
                }
                return;
        }
    }
}

package app.ads;

import app.util2.DisplayHelper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.valrobex.androidscanner.ad.bean.ad.ADConstants;

/**
 * Runs one step of the banner load chain, chosen by action. Each step hands off by posting to a
 * layout, so the next step runs later on that view's UI queue.
 */
public final class BannerLoadTask implements Runnable {
    public final int action;
    public final AdContainerHost host;

    public BannerLoadTask(AdContainerHost adContainerHost, int i) {
        this.action = i;
        this.host = adContainerHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z;
        switch (this.action) {
            case 0:
                AdContainerHost adContainerHost = this.host;
                // Visibility 0 is View.VISIBLE. The container is made visible before the next step
                // is queued.
                if (adContainerHost.primaryLayout == null || adContainerHost.primaryLayout.getVisibility() != 0) {
                    z = false;
                } else {
                    z = true;
                }
                if (!z && adContainerHost.primaryLayout != null) {
                    adContainerHost.primaryLayout.setVisibility(0);
                }
                if (adContainerHost.primaryLayout != null) {
                    adContainerHost.primaryLayout.post(new AdLoadTask(adContainerHost, 1));
                    return;
                }
                return;
            case 1:
                AdContainerHost adContainerHost2 = this.host;
                if (adContainerHost2.secondaryLayout != null) {
                    // Loading is deferred to this post so the slot width is read after
                    // secondaryLayout has had a chance to lay out. Reached this way,
                    // secondaryLayout is non-null in the default step.
                    adContainerHost2.secondaryLayout.post(new BannerLoadTask(adContainerHost2, 2));
                    return;
                }
                return;
            default:
                AdContainerHost adContainerHost3 = this.host;
                adContainerHost3.adNative = TtAdManagerHolder.getAdManager().createAdNative(adContainerHost3.activity);
                // The express width is the container's pixel width converted to dp by
                // DisplayHelper.pxToDp.
                AdSlot build = new AdSlot.Builder().setCodeId(ADConstants.INSTANCE.getKTouTiaoBannerKey()).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(DisplayHelper.pxToDp(adContainerHost3.activity, adContainerHost3.secondaryLayout.getWidth()), 0.0f).setImageAcceptedSize(640, 320).build();
                TTAdNative tTAdNative = adContainerHost3.adNative;
                if (tTAdNative != null) {
                    tTAdNative.loadBannerExpressAd(build, new BannerAdLoadListener(adContainerHost3));
                    return;
                }
                return;
        }
    }
}

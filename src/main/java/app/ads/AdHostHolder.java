package app.ads;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valrobex.androidscanner.ad.bean.ad.AD;

/**
 * 穿山甲（头条）广告: requests the page's ad from the Pangle SDK and keeps what it hands back. The
 * load listeners fall back once to GDT (AdHost) when Pangle has no ad.
 */
public class AdHostHolder extends BaseAdController {
    public TTAdNative adNative;
    /** 插屏 */
    public TTNativeExpressAd headerAd;
    public TTNativeExpressAd bannerAd;
    /** 原生模板 */
    public TTNativeExpressAd nativeAd;
    public boolean downloadActive;

    /**
     * Routes the ad's render and show callbacks to NativeAdListener, which places it by which of
     * the owner's ads it is, and follows app downloads when the ad is one.
     */
    public static void bindAd(AdHostHolder owner, TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new NativeAdListener(ad, owner));
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new AppDownloadListener(owner));
        }
    }

    /**
     * Shows the ad's container first, then loads once it has been laid out, so the slot is
     * requested at the container's width.
     */
    @Override
    public void requestAd(AD.AdType adType) {
        switch (adType) {
            case SPLASH:
                new BannerLoadTask(this, 0).run();
                return;
            case BANNER:
                new BannerRevealTask(this, 0).run();
                return;
            case NATIVE:
                new BannerRevealTask(this, 1).run();
                return;
            default:
                loadAd(adType);
        }
    }

    /**
     * Loads at once and leaves the container as it is until an ad renders into it.
     */
    @Override
    public void loadAd(AD.AdType adType) {
        switch (adType) {
            case INTERSTITIAL:
                new AdLoadTask(this, 0).run();
                return;
            case SPLASH:
                new AdLoadTask(this, 1).run();
                return;
            case BANNER:
                new BannerLoadTask(this, 2).run();
                return;
            default:
                new AdLoadTask(this, 2).run();
        }
    }
}

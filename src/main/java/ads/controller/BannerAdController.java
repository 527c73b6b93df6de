/*
 * Shows and destroys ads for an activity, choosing the ad by the ordinal of AD.AdType and posting
 * each show to the UI thread through its own runnable. The loaded express, banner and interaction
 * ads live in fields that ExpressAdListener compares against to decide where a rendered view goes.
 */
package ads.controller;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valrobex.androidscanner.ad.bean.ad.AD;

/**
 * 广告的展示、销毁
 */
public final class BannerAdController extends SplashState {

    public TTAdNative adNative;
    public TTNativeExpressAd expressAd;
    public TTNativeExpressAd bannerAd;
    public TTNativeExpressAd interactionAd;
    public boolean autoSwitch;

    /**
     * Every ad gets a render and show listener tied to this controller; only ads whose interaction
     * type is download also get a download listener.
     */
    public static final void bindAdListeners(BannerAdController controller, TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new ExpressAdListener(ad, controller));
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new ExpressDownloadListener(controller));
        }
    }

    // 按广告类型的序号在 UI 线程上展示对应广告
    @Override
    public void showAd(AD.AdType type) {
        // Dispatch depends on enum declaration order: ordinals 0 to 3 go to the banner, splash,
        // interaction and express runnables, so reordering AD.AdType changes which ad shows.
        switch (type.ordinal()) {
            case 0:
                Activity banner = this.activity;
                // Without an activity nothing can be posted to the UI thread, so the request is
                // dropped.
                if (banner == null) {
                    return;
                }
                banner.runOnUiThread(new ShowBannerRunnable(this));
                return;
            case 1:
                Activity splash = this.activity;
                if (splash == null) {
                    return;
                }
                splash.runOnUiThread(new ShowSplashRunnable(this));
                return;
            case 2:
                // 展示插屏广告
                Activity interaction = this.activity;
                if (interaction == null) {
                    return;
                }
                interaction.runOnUiThread(new ShowInteractionRunnable(this));
                return;
            case 3:
                Activity express = this.activity;
                if (express == null) {
                    return;
                }
                express.runOnUiThread(new ShowExpressRunnable(this));
                return;
            default:
                // 异常类型不处理
                return;
        }
    }

    @Override
    public void destroyAd(AD.AdType type) {
        // Ordinal 1 has no branch and falls through to default, so that type is never destroyed
        // here; a null ad field also makes destroy do nothing.
        switch (type.ordinal()) {
            case 0:
                if (this.bannerAd == null) {
                    return;
                }
                this.bannerAd.destroy();
                return;
            case 3:
                if (this.expressAd == null) {
                    return;
                }
                this.expressAd.destroy();
                return;
            case 2:
                // 销毁插屏广告
                if (this.interactionAd == null) {
                    return;
                }
                this.interactionAd.destroy();
                return;
            default:
                // 不处理的类型
        }
    }

}

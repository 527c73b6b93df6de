/*
 * Runnable that builds an ad request for one of three kinds chosen by slotKind and gives it to a
 * new TTAdNative loader, with the result going to a listener bound to the same holder. Every
 * branch first replaces owner.adNative with a fresh loader from AdManagerHolder, so the holder
 * points at the loader of the latest request. The splash request is sized to the full screen, and
 * the native one to the holder's container width.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import app.bootstrap.AppContext;
import app.util2.DisplayHelper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.valrobex.androidscanner.ad.bean.ad.ADConstants;
import com.umeng.analytics.MobclickAgent;

/**
 * 用于广告的加载
 * int 广告类型
 * 0 是插屏广告
 * 1 是开屏广告
 * 其他 是原生模板广告
 */
public final class AdLoadTask implements Runnable {
    /**
     * Picks the branch in run: 0 and 1 have their own cases, and any other value falls to the
     * native express default.
     */
    public final int slotKind;

    public AdLoadTask(AdHostHolder owner, int type) {
        this.slotKind = type;
        this.owner = owner;
    }

    /**
     * Shared with the listeners made in run; it supplies activity and nativeContainer and receives
     * the new loader in adNative.
     */
    public final AdHostHolder owner;

    @Override
    public final void run() {
        switch (slotKind) {
            case 0: {
                owner.adNative = AdManagerHolder.get().createAdNative(owner.activity);
                AdSlot slot = new AdSlot.Builder().setCodeId(ADConstants.INSTANCE.getKTouTiaoChaPingKey())
                        .setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(350.0F, 350.0F)
                        .setImageAcceptedSize(640, 320).build();
                TTAdNative adNative = owner.adNative;
                // If the factory returned null, nothing is loaded and no listener callback will
                // ever fire.
                if (adNative != null) {
                    adNative.loadInteractionExpressAd(slot, new HeaderAdLoadListener(owner));
                }
                return;
            }
            case 1: {
                MobclickAgent.onEvent(owner.activity, "spreadRequest_toutiao");
                owner.adNative = AdManagerHolder.get().createAdNative(owner.activity);
                AdSlot.Builder builder = new AdSlot.Builder().setCodeId(ADConstants.INSTANCE.getKTouTiaoKaiPing())
                        .setSupportDeepLink(true);
                // 开屏广告使用整个屏幕的尺寸
                AdSlot slot = builder.setImageAcceptedSize(AppContext.get().getResources()
                        .getDisplayMetrics().widthPixels,
                        AppContext.get().getResources().getDisplayMetrics().heightPixels)
                        .build();
                TTAdNative adNative = owner.adNative;
                if (adNative != null) {
                    // Success and failure of this request both arrive in SplashAdCallback, and
                    // 2000 is the wait value passed to the SDK.
                    adNative.loadSplashAd(slot, new SplashAdCallback(owner), 2000);
                }
                return;
            }
            default: {
                MobclickAgent.onEvent(owner.activity, "nativeRequest_toutiao");
                owner.adNative = AdManagerHolder.get().createAdNative(owner.activity);
                AdSlot.Builder builder = new AdSlot.Builder().setCodeId(ADConstants.INSTANCE.getKTouTiaoSeniorKey())
                        .setSupportDeepLink(true).setAdCount(1);
                Activity activity = owner.activity;
                FrameLayout layout = owner.nativeContainer;
                // The width is the container's current pixel width converted to dp, so an
                // unmeasured container gives 0; the height is passed as 0.
                AdSlot slot = builder.setExpressViewAcceptedSize(DisplayHelper.pxToDp(activity,
                        layout.getWidth()), 0.0F).setImageAcceptedSize(640, 320).build();
                TTAdNative adNative = owner.adNative;
                if (adNative != null) {
                    adNative.loadNativeExpressAd(slot, new NativeAdLoadListener(owner));
                }
                return;
            }
        }
    }
}

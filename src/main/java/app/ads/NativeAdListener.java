/*
 * Routes render and show callbacks of a Toutiao native express ad to the right place in the
 * hosting slot. The listener keeps the ad it was built for and compares it with the slot's
 * headerAd, nativeAd and bannerAd to decide what to do. On render success, a header ad is shown
 * over the activity, while a native or banner ad view is placed into its container. A show of the
 * native ad logs an analytics event; the other callbacks only check their arguments.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdListener implements TTNativeExpressAd.AdInteractionListener {
    /**
     * Compared by equality with the slot's ads, so one listener class serves every placement.
     */
    public final TTNativeExpressAd ad;
    /**
     * Supplies the activity for showing and logging, plus the native and banner containers that
     * receive views.
     */
    public final AdHostHolder slot;

    public NativeAdListener(TTNativeExpressAd ad, AdHostHolder slot) {
        this.ad = ad;
        this.slot = slot;
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
    public void onAdDismiss() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
    public void onAdClicked(View view, int type) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
    public void onAdShow(View view, int type) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only the native placement counts shows; header and banner shows log nothing here.
        if (Intrinsics.areEqual(this.ad, this.slot.nativeAd)) {
            MobclickAgent.onEvent(this.slot.activity, "nativeShow_toutiao");
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
    public void onRenderFail(View view, String msg, int code) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
    public void onRenderSuccess(View view, float width, float height) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (Intrinsics.areEqual(this.ad, this.slot.headerAd)) {
            // The header ad goes in no container; it is shown as an interaction ad over the slot's
            // activity.
            this.ad.showInteractionExpressAd(this.slot.activity);
        } else if (Intrinsics.areEqual(this.ad, this.slot.nativeAd)) {
            AdHostHolder adContainerHost = this.slot;
            Objects.requireNonNull(adContainerHost);
            FrameLayout nativeAdContainer = adContainerHost.nativeContainer;
            // True when the container is missing or not visible. A missing container is skipped by
            // the null check below.
            if (!((nativeAdContainer == null || nativeAdContainer.getVisibility() != View.VISIBLE) ? false : true)) {
                FrameLayout nativeAdContainer2 = this.slot.nativeContainer;
                if (nativeAdContainer2 != null) {
                    nativeAdContainer2.setVisibility(View.VISIBLE);
                }
            }
            // Clearing before adding keeps one ad view in the container, so a newly rendered ad
            // replaces the old one instead of stacking beside it.
            FrameLayout nativeAdContainer3 = this.slot.nativeContainer;
            if (nativeAdContainer3 != null) {
                nativeAdContainer3.removeAllViews();
            }
            FrameLayout nativeAdContainer4 = this.slot.nativeContainer;
            // Without a container the rendered view is dropped; nothing follows, so returning ends
            // the callback.
            if (nativeAdContainer4 == null) {
                return;
            }
            nativeAdContainer4.addView(view);
        } else if (Intrinsics.areEqual(this.ad, this.slot.bannerAd)) {
            // Same steps as the native branch, applied to the banner container.
            AdHostHolder adContainerHost2 = this.slot;
            FrameLayout bannerAdContainer = adContainerHost2.bannerContainer;
            if (!((bannerAdContainer == null || bannerAdContainer.getVisibility() != View.VISIBLE) ? false : true)) {
                FrameLayout bannerAdContainer2 = this.slot.bannerContainer;
                if (bannerAdContainer2 != null) {
                    bannerAdContainer2.setVisibility(View.VISIBLE);
                }
            }
            FrameLayout bannerAdContainer3 = this.slot.bannerContainer;
            if (bannerAdContainer3 != null) {
                bannerAdContainer3.removeAllViews();
            }
            FrameLayout bannerAdContainer4 = this.slot.bannerContainer;
            if (bannerAdContainer4 == null) {
                return;
            }
            bannerAdContainer4.addView(view);
        }
    }
}

/*
 * Handles render and show callbacks for one express ad. It routes the rendered view by comparing
 * the ad with the controller's interaction, express and banner fields. An interaction ad pops up
 * on the controller's activity, while express and banner views replace the contents of their
 * container, which is made visible first. Only express ad shows are sent to analytics.
 */
package ads.controller;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.umeng.analytics.MobclickAgent;

import kotlin.jvm.internal.Intrinsics;

/**
 * 模板广告的渲染与展示回调
 */
public final class ExpressAdListener implements TTNativeExpressAd.AdInteractionListener {
    /**
     * The ad this listener is bound to; it is compared with the controller's fields at callback
     * time, so reassigning a field before rendering finishes changes where the view goes.
     */
    public final TTNativeExpressAd ad;
    public final BannerAdController controller;

    public ExpressAdListener(TTNativeExpressAd ad, BannerAdController controller) {
        this.ad = ad;
        this.controller = controller;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Interaction is checked first, then express, then banner, which matters only if one ad
        // sits in more than one field; an ad matching none of them is rendered nowhere.
        if (Intrinsics.areEqual(this.ad, this.controller.interactionAd)) {
            this.ad.showInteractionExpressAd(this.controller.activity);
        } else if (Intrinsics.areEqual(this.ad, this.controller.expressAd)) {
            // Visibility is set only when the container exists and is hidden; a null container
            // makes every step below do nothing.
            if (!(this.controller.expressContainer != null && this.controller.expressContainer.getVisibility() == View.VISIBLE)) {
                FrameLayout frameLayout = this.controller.expressContainer;
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }
            FrameLayout frameLayout2 = this.controller.expressContainer;
            if (frameLayout2 != null) {
                // Clearing first keeps a single ad view in the container, so a refreshed ad
                // replaces the old one instead of stacking under it.
                frameLayout2.removeAllViews();
            }
            FrameLayout frameLayout3 = this.controller.expressContainer;
            if (frameLayout3 != null) {
                frameLayout3.addView(view);
            }
        } else if (Intrinsics.areEqual(this.ad, this.controller.bannerAd)) {
            if (!(this.controller.bannerContainer != null && this.controller.bannerContainer.getVisibility() == View.VISIBLE)) {
                FrameLayout frameLayout4 = this.controller.bannerContainer;
                if (frameLayout4 != null) {
                    frameLayout4.setVisibility(View.VISIBLE);
                }
            }
            FrameLayout frameLayout5 = this.controller.bannerContainer;
            if (frameLayout5 != null) {
                frameLayout5.removeAllViews();
            }
            FrameLayout frameLayout6 = this.controller.bannerContainer;
            if (frameLayout6 != null) {
                frameLayout6.addView(view);
            }
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Render failures only get the parameter null checks; the container stays as it was.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    @Override
    public void onAdDismiss() {
    }

    @Override
    public void onAdClicked(View view, int code) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onAdShow(View view, int code) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Banner and interaction shows send no analytics event; only the express ad is counted.
        if (Intrinsics.areEqual(this.ad, this.controller.expressAd)) {
            MobclickAgent.onEvent(this.controller.activity, "nativeShow_toutiao");
        }
    }
}

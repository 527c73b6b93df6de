/*
 * Reacts to the user dismissing a TT banner through its dislike dialog by emptying the shared
 * banner container.
 */
package app.ads;

import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class BannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {


    public final AdHostHolder owner;

    public BannerDislikeCallback(AdHostHolder owner) {
        this.owner = owner;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public void onSelected(int i, @Nullable String str, boolean z) {
            // The dislike arguments are ignored. The ad object in bannerAd is kept until
            // BannerAdLoadListener destroys it on the next load.
            FrameLayout mBannerContainer = owner.bannerContainer;
            if (mBannerContainer != null) {
                mBannerContainer.removeAllViews();
            }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public void onCancel() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public void onShow() {
    }
}

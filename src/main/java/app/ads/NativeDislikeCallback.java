/*
 * Reacts to the user dismissing a TT native ad through its dislike dialog by removing every view
 * from the shared native container.
 */
package app.ads;

import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class NativeDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final AdHostHolder owner;

    public NativeDislikeCallback(AdHostHolder owner) {
        this.owner = owner;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public void onSelected(int i, @Nullable String str, boolean z) {
            // The dislike arguments are ignored. nativeAd stays referenced until
            // NativeAdLoadListener destroys it on the next load.
            FrameLayout mBannerContainer = owner.nativeContainer;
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

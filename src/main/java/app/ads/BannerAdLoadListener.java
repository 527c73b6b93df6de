/*
 * Handles the result of a TT banner express-ad request. On a load it swaps the first ad into the
 * shared AdHostHolder, binds it, attaches a dislike handler and renders it. When nothing arrived
 * or the request failed, it hides the banner container instead.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public final class BannerAdLoadListener implements TTAdNative.NativeExpressAdListener {


    public final AdHostHolder owner;

    public BannerAdLoadListener(AdHostHolder owner) {
        this.owner = owner;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
    public void onNativeExpressAdLoad(@Nullable List<TTNativeExpressAd> list) {
            Log.e("头条Banner广告加载成功", "头条广告");
            // The old banner is destroyed even when the new list is empty. bannerAd then becomes
            // null, nothing renders and the container is hidden.
            if (owner.bannerAd != null) {
                owner.bannerAd.destroy();
            }
        // Only the first ad of the list is kept, and any further ads in it are ignored.
        owner.bannerAd= list == null || list.isEmpty() ? null : (TTNativeExpressAd) list.get(0);
            TTNativeExpressAd ttNativeExpressAd = owner.bannerAd;
            if (ttNativeExpressAd != null) {
                // bindAd and the dislike callback receive the new ad before render() is called on
                // it below.
                AdHostHolder.bindAd(owner, ttNativeExpressAd);
                ttNativeExpressAd.setDislikeCallback(owner.activity, new BannerDislikeCallback(owner));
            }

            TTNativeExpressAd mBannerAd= owner.bannerAd;
            if (mBannerAd == null) {
                if (owner.bannerContainer != null) {
                    owner.bannerContainer.setVisibility(View.GONE);
                }
                return;
            }
            mBannerAd.render();
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
    public void onError(int i, @Nullable String s) {
        Log.e("头条广告","头条Banner广告请求失败"+("code:" + i+(" msg:" + s)));
            // On failure the old bannerAd stays in place and only the container is hidden. A null
            // container is skipped.
            FrameLayout frameLayout = owner.bannerContainer;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
    }

}

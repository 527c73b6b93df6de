/*
 * Handles TT native express-ad results for AdHostHolder, and each outcome is reported to analytics
 * and logged. A load swaps in, binds and renders the first ad. A failure makes one fallback
 * attempt with a new AdHost; if the owner has already tried that, the native container is hidden.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valrobex.androidscanner.ad.bean.ad.AD;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public final class NativeAdLoadListener implements TTAdNative.NativeExpressAdListener {


    public final AdHostHolder owner;

    public NativeAdLoadListener(AdHostHolder owner) {
        this.owner = owner;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
    public void onError(int i, @Nullable String s) {

        MobclickAgent.onEvent(owner.activity,"nativeRequestError_toutiao");
        Log.e("头条广告","头条原生广告请求失败"+("code:" + i+(" msg:" + s)));
            // fallbackTried decides between retrying and giving up. The new AdHost copies the
            // owner's activity, containers, tag and loaded flag, and it is marked as already on
            // its fallback attempt. The owner itself is left unchanged.
            if (!owner.fallbackTried){
                AdHost fact = new AdHost();
                fact.fallbackTried = true;
                fact.activity = owner.activity;
                fact.nativeContainer = owner.nativeContainer;
                fact.bannerContainer = owner.bannerContainer;
                fact.adTag = owner.adTag;
                fact.loaded = owner.loaded;
                fact.loadAd(AD.AdType.NATIVE);
            }else {
                FrameLayout nativeContainer = owner.nativeContainer;
                if (nativeContainer != null) {
                    nativeContainer.setVisibility(View.GONE);
                }
            }

    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
    public void onNativeExpressAdLoad(@Nullable List<TTNativeExpressAd> list) {
        MobclickAgent.onEvent(owner.activity,"nativeRequestSuccess_toutiao");
        Log.e("头条广告", "头条原生广告加载成功");
            // The old ad is destroyed before the list is checked. An empty result therefore leaves
            // nativeAd null and nothing is rendered, and the container is not hidden in that case.
            if (owner.nativeAd != null) {
                owner.nativeAd.destroy();
            }
        owner.nativeAd= list == null || list.isEmpty() ? null : (TTNativeExpressAd) list.get(0);
            TTNativeExpressAd renderAd = owner.nativeAd;
            if (renderAd != null) {
                AdHostHolder.bindAd(owner,renderAd);
                // Dismissing the ad through this callback clears the native container.
                renderAd.setDislikeCallback(owner.activity, new NativeDislikeCallback(owner));
            }
            TTNativeExpressAd renderAd2 = owner.nativeAd;
            if (renderAd2 == null) {
                return;
            }
            renderAd2.render();
    }

}

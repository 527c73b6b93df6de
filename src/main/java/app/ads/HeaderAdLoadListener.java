/*
 * Handles TT express-ad results that are stored as headerAd. Failures are only logged. A
 * successful load destroys the previous ad, then binds and renders the new one.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

//头条listener
public final class HeaderAdLoadListener implements TTAdNative.NativeExpressAdListener {


    public final AdHostHolder controller;

    public HeaderAdLoadListener(AdHostHolder controller) {
        this.controller = controller;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
    public void onError(int i, @Nullable String s) {
        Log.e("头条广告", "头条插屏广告请求失败"+("code:" + i+(" msg:" + s)));
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
    public void onNativeExpressAdLoad(@Nullable List<TTNativeExpressAd> list) {
        Log.e("头条插屏广告加载成功", "头条广告");
        // Unlike the banner listener, a null or empty list leaves the current headerAd untouched.
        if (list == null ||  list.isEmpty() ){

            return;
        }
        if (controller.headerAd != null) controller.headerAd.destroy();
        controller.headerAd = list.get(0);
        TTNativeExpressAd headeRrad = controller.headerAd ;
        if (headeRrad != null) {
            // No dislike callback is attached here, unlike in the banner and native listeners.
            AdHostHolder.bindAd(controller,headeRrad);
        }
        TTNativeExpressAd expressAd2 = controller.headerAd;
        if ( expressAd2 != null  ) {
            expressAd2.render();
        }
    }
}

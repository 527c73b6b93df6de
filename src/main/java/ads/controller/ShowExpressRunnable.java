/*
 * Same flow as the banner request, but with the senior key into the express container. The
 * listener is tagged NATIVE, so a loaded ad lands in expressAd.
 */
package ads.controller;

import android.widget.FrameLayout;

import app.ads.TtAdManagerHolder;
import app.util2.DisplayHelper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.valrobex.androidscanner.ad.bean.ad.AD;
import com.valrobex.androidscanner.ad.bean.ad.ADConstants;

/**
 * 请求原生模板广告, as wide as the express container; the ad sets its own height.
 */
public final class ShowExpressRunnable implements Runnable {
    public final BannerAdController controller;

    public ShowExpressRunnable(BannerAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        FrameLayout container = controller.expressContainer;
        // Without the express container the request is skipped, because its width sizes the slot.
        if (container == null) {
            return;
        }
        controller.adNative = TtAdManagerHolder.getAdManager().createAdNative(controller.activity);
        // The width is taken in pixels and converted to dp. Before layout getWidth() is 0, giving
        // a 0 dp slot. Height 0 leaves the ad's height free.
        AdSlot slot = new AdSlot.Builder().setCodeId(ADConstants.INSTANCE.getKTouTiaoSeniorKey()).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(DisplayHelper.pxToDp(controller.activity, container.getWidth()), 0.0f).setImageAcceptedSize(640, 320).build();
        controller.adNative.loadNativeExpressAd(slot, new ExpressLoadListener(controller, AD.AdType.NATIVE));
    }
}

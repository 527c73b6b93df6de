/*
 * Runs one of two deferred ad actions for an AdHost, chosen by the integer type given at
 * construction. Type 0 logs a request event and loads one GDT native express ad sized to the
 * host's native container; any other type hides that container.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.valrobex.androidscanner.ad.bean.ad.ADConstants;
import com.umeng.analytics.MobclickAgent;

import app.util2.DisplayHelper;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdTask implements Runnable {
    public final int type;
    public final AdHost owner;

    public NativeAdTask(AdHost adHost, int i) {
        this.type = i;
        this.owner = adHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 loads; every other value, not just 1, falls to the hiding branch.
        switch (this.type) {
            case 0:
                AdHost host = this.owner;
                Intrinsics.checkNotNullParameter(host, "this$0");
                MobclickAgent.onEvent(host.activity, "nativeRequest_gdt");
                Activity activity = host.activity;
                FrameLayout frameLayout = host.nativeContainer;
                // Throws if the host has no native container, whereas the hiding branch tolerates
                // null.
                Intrinsics.checkNotNull(frameLayout);
                // Width is read when run executes and converted from pixels to dp, so a container
                // not yet laid out gives 0. loadAD(1) requests one ad, delivered to a
                // DialogListener bound to the host.
                new NativeExpressAD(activity, new ADSize(DisplayHelper.pxToDp(activity, frameLayout.getWidth()), -2), ADConstants.INSTANCE.getKGDTMobSDKNativeKey(), new DialogListener(host)).loadAD(1);
                return;
            default:
                BaseAdController controller = this.owner;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                FrameLayout frameLayout2 = controller.nativeContainer;
                // With no container there is nothing to hide, so both paths simply return.
                if (frameLayout2 != null) {
                    frameLayout2.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}

/*
 * Runs one ad-source rotation step. While the controller is enabled, it stores the switch time
 * under the controller's ad key and shows the next source picked from the list. Otherwise it
 * cancels the controller's timer task so rotation stops.
 */
package ads.controller;

import android.util.Log;

import app.common.prefs.AdPrefs;
import payment.util.TextUtil;

import com.valrobex.androidscanner.ad.bean.ad.AD;
import com.valrobex.androidscanner.ad.bean.ad.OriginBean;

import java.util.List;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

/**
 * 广告切换
 */
public final class SwitchAdRunnable implements Runnable {
    public final SplashController controller;
    public final List<OriginBean> originList;
    public final AD.AdType adType;

    public SwitchAdRunnable(SplashController controller, List<? extends OriginBean> list, AD.AdType adType) {
        this.controller = controller;
        this.originList = (List<OriginBean>) list;
        this.adType = adType;
    }

    @Override
    public final void run() {
        if (controller.enabled) {
            Log.e("controller", TextUtil.newBuilder("BANNER-----定时切换广告源").append(controller.adKey).append("AD_BANNER_LAST_CHANGE").toString());
            Log.e("controller", Intrinsics.stringPlus("AdManager:tag_ad:", controller.tagAd));
            Intrinsics.checkNotNull(controller.adKey);
            // The key is adKey plus a fixed suffix: for example, adKey "home" gives
            // "homeAD_BANNER_LAST_CHANGE", which holds the current time in epoch milliseconds.
            AdPrefs.getInstance().putLong(Intrinsics.stringPlus(controller.adKey, "AD_BANNER_LAST_CHANGE"), System.currentTimeMillis());
            Intrinsics.checkNotNull(originList);
            // pickNextKey chooses the next source from the list captured when the task was built,
            // and showSwitchedAd displays it for this ad type.
            controller.showSwitchedAd(controller.pickNextKey(originList), adType);
            return;
        }
        TimerTask timerTask = controller.timerTask;
        // A disabled controller must still hold a timer task here, or checkNotNull throws instead
        // of stopping rotation.
        Intrinsics.checkNotNull(timerTask);
        timerTask.cancel();
    }
}

/*
 * Timer callback that hands each tick to a BannerSwitchTask of type 1. That task either shows the
 * next banner source or cancels the timer.
 */
package app.ads;

import app.bootstrap.AppGlobals;

import com.valrobex.androidscanner.ad.bean.ad.AD;
import com.valrobex.androidscanner.ad.bean.ad.OriginBean;

import java.util.List;
import java.util.TimerTask;

public final class AdSwitchTimerTask extends TimerTask {

      public final AdScheduleHost host;
      public final List<OriginBean> origins;
      public final AD.AdType adType;

        public AdSwitchTimerTask(AdScheduleHost host, List<? extends OriginBean> origins, AD.AdType adType) {
        super();
        this.host = host;
        this.origins = (List<OriginBean>) origins;
        this.adType = adType;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // The zero delay only moves the switch onto the thread of the handler from AppGlobals,
        // instead of running it on the timer's thread.
        AppGlobals.getMainHandler().postDelayed(new BannerSwitchTask(host, origins, adType,1), 0);
    }
}

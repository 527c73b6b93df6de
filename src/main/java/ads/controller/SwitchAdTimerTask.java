/*
 * A timer task that passes each rotation tick to the handler from OaidStore, so the switch itself
 * runs in SwitchAdRunnable on that handler's thread rather than the timer thread.
 */
package ads.controller;

import app.common.OaidStore;

import com.valrobex.androidscanner.ad.bean.ad.AD;
import com.valrobex.androidscanner.ad.bean.ad.OriginBean;

import java.util.List;
import java.util.TimerTask;

/**
 * 广告定时切换
 */
public final class SwitchAdTimerTask extends TimerTask {
    public final SplashController controller;
    public final List<OriginBean> originList;
    public final AD.AdType adType;

    public SwitchAdTimerTask(SplashController splashController, List<? extends OriginBean> originList, AD.AdType adType) {
        this.controller = splashController;
        this.originList = (List<OriginBean>) originList;
        this.adType = adType;
    }

    @Override
    public void run() {
        // The delay is zero, so the step is queued at once, and each tick builds a fresh runnable
        // from the same controller, list and type.
        OaidStore.getHandler().postDelayed(new SwitchAdRunnable(controller, originList, adType), 0);
    }
}

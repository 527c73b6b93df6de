package ads.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import app.ads.TtAdManagerHolder;

import com.valrobex.androidscanner.ad.SplashActivity;
import com.valrobex.androidscanner.ad.bean.ad.AD;
import com.valrobex.androidscanner.ad.bean.ad.OriginBean;

import java.util.List;
import java.util.TimerTask;

/**
 * 广告管理: shows a page's ad from its current source (adKey) and switches source on a timer
 * (SwitchAdTimerTask). One request goes out at a time: while one is under way (isBusy) the latest
 * asked for waits, and goes out when ResetFlagTask clears the flag a second later.
 */
public final class SplashController {
    public Context context;
    /** The current source, "toutiao" (Pangle) or another. */
    public String adKey;
    /** The page. */
    public String tagAd;
    /** Cleared when the page goes away; the switch timer then stops itself. */
    public boolean enabled = true;
    public boolean isBusy;
    public TimerTask timerTask;

    FrameLayout bannerContainer;
    FrameLayout expressContainer;

    private AD.AdType pending;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The source after the current one in the list, starting over at its end; the first one when
     * there is no current source.
     */
    public String pickNextKey(List<? extends OriginBean> origins) {
        if (origins == null || origins.isEmpty()) {
            return null;
        }
        int next = 0;
        for (int i = 0; i < origins.size(); i++) {
            if (origins.get(i) != null && origins.get(i).getName() != null && origins.get(i).getName().equals(adKey)) {
                next = (i + 1) % origins.size();
                break;
            }
        }
        OriginBean origin = origins.get(next);
        return origin == null ? null : origin.getName();
    }

    public void showSwitchedAd(String key, AD.AdType type) {
        adKey = key;
        pending = type;
        process();
    }

    /**
     * Sends the waiting request unless one is under way. Only Pangle is wired in this controller:
     * any other source gets no ad, which leaves the splash (CloseSplashTask).
     */
    public void process() {
        if (isBusy || pending == null || !enabled) {
            return;
        }
        AD.AdType type = pending;
        pending = null;
        isBusy = true;
        if ("toutiao".equals(adKey) && context instanceof Activity && TtAdManagerHolder.sInit) {
            BannerAdController controller = new BannerAdController();
            controller.activity = (Activity) context;
            controller.bannerContainer = bannerContainer;
            controller.expressContainer = expressContainer;
            controller.showAd(type);
        } else if (type == AD.AdType.SPLASH && context instanceof SplashActivity) {
            handler.post(new CloseSplashTask(this));
        }
        handler.postDelayed(new ResetFlagTask(this), 1000);
    }
}

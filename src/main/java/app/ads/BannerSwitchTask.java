package app.ads;

import android.util.Log;

import app.checks.Checks;
import app.prefs.PreferenceStore;
import ar.fenvetec.render.ArRulerRenderer;
import geometry.ToastUtil;

import com.huawei.hiar.ARPose;
import com.valrobex.androidscanner.ad.bean.ad.AD;

import java.util.List;
import java.util.TimerTask;

// taskType 0 shows an ad, 1 switches the banner source on a timer, anything else reports the distance between two poses
public final  class  BannerSwitchTask implements Runnable{

    /**
     * The fields are untyped; run() casts them by taskType, so a constructor call whose arguments
     * do not match the taskType fails with ClassCastException only when run.
     */
    public final int taskType;
    public final Object host;
    public final Object payload;
    public final Object extra;

    public BannerSwitchTask(Object host, Object payload, Object extra, int taskType) {
        this.taskType = taskType;
        this.host = host;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                AdScheduleHost host = (AdScheduleHost) this.host;
                List list = (List) this.payload;
                AD.AdType type = (AD.AdType) this.extra;
                // A null host or type throws here, before any ad is shown.
                Checks.checkNotNullParameter(host, "this$0");
                Checks.checkNotNullParameter(type, "$type");
                Checks.checkNotNull(list);
                host.showAd(host.pickOrigin(list), type);
                return;
            }
            case 1: {
                AdScheduleHost owner = (AdScheduleHost) this.host;
                List list = (List) this.payload;
                AD.AdType type = (AD.AdType) this.extra;
                Checks.checkNotNullParameter(owner, "this$0");
                Checks.checkNotNullParameter(type, "$type");
                // The switch time is stored only when a switch really happens; a disabled owner
                // instead stops its timer, so no further ticks arrive.
                if (owner.enabled){
                    Log.e("controller", "BANNER-----定时切换广告源"+owner.currentSource+"AD_BANNER_LAST_CHANGE");
                    Log.e("controller", Checks.stringPlus("AdManager:tag_ad:", owner.tag));
                    PreferenceStore store = PreferenceStore.getInstance();
                    String currentSource = owner.currentSource;
                    Checks.checkNotNull(currentSource);
                    // The key is the source name followed by the suffix, so source "tt" gives
                    // "ttAD_BANNER_LAST_CHANGE". The value is epoch milliseconds.
                    store.putLong(Checks.stringPlus(currentSource, "AD_BANNER_LAST_CHANGE"), System.currentTimeMillis());
                    Checks.checkNotNull(list);
                    owner.showAd(owner.pickOrigin(list), type);
                }else {
                    // switchTimer must be set by now, or Checks throws instead of cancelling.
                    TimerTask timerTask = owner.switchTimer;
                    Checks.checkNotNull(timerTask);
                    timerTask.cancel();
                }
                return;
            }
            default: {
                ArRulerRenderer renderer = (ArRulerRenderer) this.host;
                ARPose pose1 = (ARPose) this.payload;
                ARPose pose2 = (ARPose) this.extra;
                Checks.checkNotNullParameter(renderer, "this$0");
                // The poses are not null-checked here.
                renderer.activity.showDistance(ToastUtil.distance(pose1, pose2));
                return;
            }
        }
    }
}

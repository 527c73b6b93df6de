/*
 * One Runnable covers three unrelated jobs chosen by taskType, and it casts host, payload and
 * extra to the types each job needs. AdSwitchTimerTask creates the type 1 job and posts it to a
 * handler. The distance job reads an ArRulerRenderer and two ARPose values. In each job the
 * Intrinsics checks throw on null before any work starts.
 */
package app.ads;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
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
     * Decides which casts run in run(). If taskType does not match the objects passed in, the cast
     * fails with ClassCastException.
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
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(type, "$type");
                // The origin list must be non-null, and showAd receives whatever pickOrigin
                // returns for it.
                Intrinsics.checkNotNull(list);
                host.showAd(host.pickOrigin(list), type);
                return;
            }
            case 1: {
                AdScheduleHost owner = (AdScheduleHost) this.host;
                List list = (List) this.payload;
                AD.AdType type = (AD.AdType) this.extra;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(type, "$type");
                // While the owner is enabled, each tick records the switch time and shows a newly
                // picked source. Once it is disabled, the next tick cancels switchTimer so the
                // ticks stop.
                if (owner.enabled){
                    Log.e("controller", "BANNER-----定时切换广告源"+owner.currentSource+"AD_BANNER_LAST_CHANGE");
                    Log.e("controller", Intrinsics.stringPlus("AdManager:tag_ad:", owner.tag));
                    PreferenceStore store = PreferenceStore.getInstance();
                    String currentSource = owner.currentSource;
                    Intrinsics.checkNotNull(currentSource);
                    // The key joins the source name and a fixed suffix, so a source "X" is stored
                    // under "XAD_BANNER_LAST_CHANGE". currentSource must be non-null here.
                    store.putLong(Intrinsics.stringPlus(currentSource, "AD_BANNER_LAST_CHANGE"), System.currentTimeMillis());
                    Intrinsics.checkNotNull(list);
                    owner.showAd(owner.pickOrigin(list), type);
                }else {
                    TimerTask timerTask = owner.switchTimer;
                    Intrinsics.checkNotNull(timerTask);
                    timerTask.cancel();
                }
                return;
            }
            default: {
                ArRulerRenderer renderer = (ArRulerRenderer) this.host;
                ARPose pose1 = (ARPose) this.payload;
                ARPose pose2 = (ARPose) this.extra;
                Intrinsics.checkNotNullParameter(renderer, "this$0");
                // Only the distance computed by ToastUtil.distance reaches the activity.
                renderer.activity.showDistance(ToastUtil.distance(pose1, pose2));
                return;
            }
        }
    }
}

package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.valrobex.androidscanner.ad.SplashActivity;
import com.valrobex.androidscanner.ad.bean.ad.AD;
import com.valrobex.androidscanner.ad.bean.ad.OriginBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimerTask;

/**
 * 广告管理: one page's ad. Picks the source for each request and hands the request to that
 * source's controller: "toutiao" to AdHostHolder (Pangle), "gdt" to AdHost. A page with no usable
 * source ends on the no-ad path at once.
 */
public final class AdScheduleHost {
    public Activity activity;
    /** The page, e.g. "start_page". */
    public String tag;
    /** Cleared when the page goes away; nothing is requested after that. */
    public boolean enabled = true;
    /** The source of the last request. */
    public String currentSource;
    public TimerTask switchTimer;

    FrameLayout nativeContainer;
    FrameLayout bannerContainer;
    /** Show the container before the ad arrives (requestAd) or only once it renders (loadAd). */
    boolean reveal = true;

    private final Random random = new Random();

    /**
     * Picks a source by weight. Another source than the current one is preferred, so a switch
     * changes source whenever the page has two. Null when no source has a weight.
     */
    public String pickOrigin(List<? extends OriginBean> origins) {
        List<OriginBean> usable = new ArrayList<>();
        if (origins != null) {
            for (OriginBean origin : origins) {
                if (origin != null && origin.getName() != null && origin.getWeight() > 0) {
                    usable.add(origin);
                }
            }
        }
        if (usable.size() > 1 && currentSource != null) {
            List<OriginBean> others = new ArrayList<>();
            for (OriginBean origin : usable) {
                if (!currentSource.equals(origin.getName())) {
                    others.add(origin);
                }
            }
            if (!others.isEmpty()) {
                usable = others;
            }
        }
        int total = 0;
        for (OriginBean origin : usable) {
            total += origin.getWeight();
        }
        if (total <= 0) {
            return null;
        }
        int point = random.nextInt(total);
        for (OriginBean origin : usable) {
            point -= origin.getWeight();
            if (point < 0) {
                return origin.getName();
            }
        }
        return null;
    }

    public void showAd(String origin, AD.AdType type) {
        if (!enabled || activity == null) {
            return;
        }
        Log.e("controller", "AdManager:tag_ad:" + tag + " origin:" + origin + " type:" + type);
        BaseAdController controller;
        if ("toutiao".equals(origin) && TtAdManagerHolder.sInit) {
            controller = new AdHostHolder();
        } else if ("gdt".equals(origin)) {
            controller = new AdHost();
        } else {
            // An unknown source, or Pangle before its SDK has been started by the splash.
            noAd(type);
            return;
        }
        FrameLayout container = type == AD.AdType.BANNER ? bannerContainer : nativeContainer;
        if (type != AD.AdType.INTERSTITIAL && container == null) {
            noAd(type);
            return;
        }
        currentSource = origin;
        controller.activity = activity;
        controller.adTag = tag;
        if (type == AD.AdType.BANNER) {
            controller.bannerContainer = container;
        } else if (type != AD.AdType.INTERSTITIAL) {
            controller.nativeContainer = container;
        }
        if (reveal) {
            controller.requestAd(type);
        } else {
            controller.loadAd(type);
        }
    }

    /**
     * The end of a page without an ad, run later on the main thread as an SDK's no-ad answer
     * would be: the splash moves on (SplashActivity) or closes, any other page hides its
     * containers.
     */
    void noAd(AD.AdType type) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!enabled || activity == null) {
                return;
            }
            if (type == AD.AdType.SPLASH) {
                if (activity instanceof SplashActivity) {
                    ((SplashActivity) activity).navigateNext();
                } else {
                    activity.finish();
                }
                return;
            }
            if (nativeContainer != null) {
                nativeContainer.setVisibility(View.GONE);
            }
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
        });
    }
}

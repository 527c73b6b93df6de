/*
 * Base for ad controllers. Subclasses implement requestAd and loadAd for each AD.AdType, and
 * listeners read the shared activity, containers, tag and flags.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.valrobex.androidscanner.ad.bean.ad.AD;

public abstract class BaseAdController {

    public abstract void requestAd(AD.AdType adType);

    /**加载广告*/
    public abstract void loadAd(AD.AdType adType);

    /*Activity对象*/
    public Activity activity;
    /*原生广告容器*/
    public FrameLayout nativeContainer;
    /*轮播广告容器*/
    public FrameLayout bannerContainer;

     public  String adTag;
     public boolean loaded;
     //是否请求备用
     public boolean fallbackTried;
}

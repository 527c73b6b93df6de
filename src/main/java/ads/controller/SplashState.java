package ads.controller;

import android.app.Activity;
import android.widget.FrameLayout;

import com.valrobex.androidscanner.ad.bean.ad.AD;

/**
 * 广告控制器的基类: where the ads go, and showing or destroying an ad of a type.
 */
public abstract class SplashState {
    public Activity activity;
    /** 轮播广告容器 */
    public FrameLayout bannerContainer;
    /** 原生模板广告容器, also the splash's */
    public FrameLayout expressContainer;

    public abstract void showAd(AD.AdType type);

    public abstract void destroyAd(AD.AdType type);
}

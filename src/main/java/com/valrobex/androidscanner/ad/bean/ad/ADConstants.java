package com.valrobex.androidscanner.ad.bean.ad;

import android.content.SharedPreferences;

import app.util4.SpUtils;

/**
 * 广告位 ID。Each id is the one the last ad config stored (AdConfigObserver writes them under the
 * getter names), or the built-in one until a config has been received.
 */
public final class ADConstants {
    public static final ADConstants INSTANCE = new ADConstants();

    private ADConstants() {
    }

    private static String stored(String key, String defaultValue) {
        SharedPreferences preferences = SpUtils.getDefault().preferences;
        String value = preferences.getString(key, null);
        // A config without the key stores null, which reads back as absent.
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    // 穿山甲  Android 广告 应用ID
    public final String getKTouTiaoAppKey() {
        return stored("kTouTiaoAppKey", "YOUR_TOUTIAO_APP_ID");
    }

    // 穿山甲 开屏 广告 位ID
    public final String getKTouTiaoKaiPing() {
        return stored("kTouTiaoKaiPing", "YOUR_TOUTIAO_SPLASH_ID");
    }

    // 穿山甲 Banner 广告 位ID
    public final String getKTouTiaoBannerKey() {
        return stored("kTouTiaoBannerKey", "YOUR_TOUTIAO_BANNER_ID");
    }

    // 穿山甲 插屏 广告 位ID
    public final String getKTouTiaoChaPingKey() {
        return stored("kTouTiaoChaPingKey", "YOUR_TOUTIAO_INTERSTITIAL_ID");
    }

    // 穿山甲 激励 广告 位ID
    public final String getKTouTiaoJiLiKey() {
        return stored("kTouTiaoJiLiKey", "YOUR_TOUTIAO_REWARD_ID");
    }

    // 穿山甲 原生模板 广告 位ID
    public final String getKTouTiaoSeniorKey() {
        return stored("kTouTiaoSeniorKey", "YOUR_TOUTIAO_NATIVE_ID");
    }

    // 广点通 ID
    public final String getKGDTMobSDKAppKey() {
        return stored("kGDTMobSDKAppKey", "YOUR_GDT_APP_ID");
    }

    // 广点通 插屏 广告 位ID
    public final String getKGDTMobSDKChaPingKey() {
        return stored("kGDTMobSDKChaPingKey", "YOUR_GDT_INTERSTITIAL_ID");
    }

    // 广点通 开屏 广告 位ID
    public final String getKGDTMobSDKKaiPingKey() {
        return stored("kGDTMobSDKKaiPingKey", "YOUR_GDT_SPLASH_ID");
    }

    // 广点通 BANNER 广告 位ID
    public final String getKGDTMobSDKBannerKey() {
        return stored("kGDTMobSDKBannerKey", "YOUR_GDT_BANNER_ID");
    }

    // 广点通 Native 广告 位ID
    public final String getKGDTMobSDKNativeKey() {
        return stored("kGDTMobSDKNativeKey", "YOUR_GDT_NATIVE_ID");
    }

    // 广点通 激励视频 广告 位ID
    public final String getKGDTMobSDKJiLiKey() {
        return stored("kGDTMobSDKJiLiKey", "YOUR_GDT_REWARD_ID");
    }
}

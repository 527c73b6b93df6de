/*
 * Holds an ad configuration split into five page slots, each a TypeBean, plus one nested block of
 * ad-unit ID strings. The nested Advertisement_ block fills every string from ADConstants.INSTANCE
 * when it is constructed, so a fresh block already carries those values and a setter only replaces
 * the one field it names. No method here checks or transforms its argument, and each getter
 * returns whatever the matching setter last stored.
 */
package com.valrobex.androidscanner.ad.bean.ad;

/**
 * Mutable holder with a public no-argument constructor and a getter and setter for every field, so
 * it can be filled one field at a time after construction.
 */
public final class AdPage {
    /**
     * Each page slot has no initializer and stays null until its setter runs, so callers of these
     * getters must handle null.
     */
    private TypeBean exit_page;
    private TypeBean file_page;
    private TypeBean scanning_page;
    private TypeBean setting_page;
    private TypeBean start_page;

    /**
     * Unlike the strings inside Advertisement_, this reference has no initializer, so
     * getAdvertisement returns null until setAdvertisement runs.
     */
    private Advertisement_ Advertisement;

    public AdPage() {
    }

    public final Advertisement_ getAdvertisement() {
        return this.Advertisement;
    }

    public final TypeBean getExit_page() {
        return this.exit_page;
    }

    public final TypeBean getFile_page() {
        return this.file_page;
    }

    public final TypeBean getScanning_page() {
        return this.scanning_page;
    }

    public final TypeBean getSetting_page() {
        return this.setting_page;
    }

    public final TypeBean getStart_page() {
        return this.start_page;
    }

    /**
     * Replaces the whole block at once; passing null drops every ID string it held, and nothing
     * here falls back to ADConstants.
     */
    public final void setAdvertisement(Advertisement_ advertisement_) {
        this.Advertisement = advertisement_;
    }

    public final void setExit_page(TypeBean typeBean) {
        this.exit_page = typeBean;
    }

    public final void setFile_page(TypeBean typeBean) {
        this.file_page = typeBean;
    }

    public final void setScanning_page(TypeBean typeBean) {
        this.scanning_page = typeBean;
    }

    public final void setSetting_page(TypeBean typeBean) {
        this.setting_page = typeBean;
    }

    public final void setStart_page(TypeBean typeBean) {
        this.start_page = typeBean;
    }

    /**
     * 字段默认取自 ADConstants
     */
    public static final class Advertisement_ {

        /**
         * Field initializers run as part of this constructor, so each new instance reads the
         * current ADConstants.INSTANCE values once, and a later change in ADConstants does not
         * reach an instance already built.
         */
        public Advertisement_() {
        }

        // 穿山甲  Android 广告 应用ID
        private String kTouTiaoAppKey = ADConstants.INSTANCE.getKTouTiaoAppKey();
        // 穿山甲 开屏 广告 位ID
        private String kTouTiaoKaiPing = ADConstants.INSTANCE.getKTouTiaoKaiPing();
        // 穿山甲 Banner 广告 位ID
        private String kTouTiaoBannerKey = ADConstants.INSTANCE.getKTouTiaoBannerKey();
        // 穿山甲 插屏 广告 位ID
        private String kTouTiaoChaPingKey = ADConstants.INSTANCE.getKTouTiaoChaPingKey();
        // 穿山甲 激励 广告 位ID
        private String kTouTiaoJiLiKey = ADConstants.INSTANCE.getKTouTiaoJiLiKey();
        /**
         * Filled from ADConstants.INSTANCE like its neighbours, and read and written only through
         * getKTouTiaoSeniorKey and setKTouTiaoSeniorKey.
         */
        private String kTouTiaoSeniorKey = ADConstants.INSTANCE.getKTouTiaoSeniorKey();

        // 广点通 ID
        private String kGDTMobSDKAppKey = ADConstants.INSTANCE.getKGDTMobSDKAppKey();
        // 广点通 插屏 广告 位ID
        private String kGDTMobSDKChaPingKey = ADConstants.INSTANCE.getKGDTMobSDKChaPingKey();
        // 广点通 开屏 广告 位ID
        private String kGDTMobSDKKaiPingKey = ADConstants.INSTANCE.getKGDTMobSDKKaiPingKey();
        // 广点通 BANNER 广告 位ID
        private String kGDTMobSDKBannerKey = ADConstants.INSTANCE.getKGDTMobSDKBannerKey();
        // 广点通 Native 广告 位ID
        private String kGDTMobSDKNativeKey = ADConstants.INSTANCE.getKGDTMobSDKNativeKey();
        // 广点通 激励视频 广告 位ID
        private String kGDTMobSDKJiLiKey = ADConstants.INSTANCE.getKGDTMobSDKJiLiKey();


        /**
         * Getters return the stored reference, which is the ADConstants value unless a setter has
         * replaced it, and may be null if either source gave null.
         */
        public final String getKGDTMobSDKAppKey() {
            return this.kGDTMobSDKAppKey;
        }

        public final String getKGDTMobSDKBannerKey() {
            return this.kGDTMobSDKBannerKey;
        }

        public final String getKGDTMobSDKChaPingKey() {
            return this.kGDTMobSDKChaPingKey;
        }

        public final String getKGDTMobSDKJiLiKey() {
            return this.kGDTMobSDKJiLiKey;
        }

        public final String getKGDTMobSDKKaiPingKey() {
            return this.kGDTMobSDKKaiPingKey;
        }

        public final String getKGDTMobSDKNativeKey() {
            return this.kGDTMobSDKNativeKey;
        }

        public final String getKTouTiaoAppKey() {
            return this.kTouTiaoAppKey;
        }

        public final String getKTouTiaoBannerKey() {
            return this.kTouTiaoBannerKey;
        }

        public final String getKTouTiaoChaPingKey() {
            return this.kTouTiaoChaPingKey;
        }

        public final String getKTouTiaoJiLiKey() {
            return this.kTouTiaoJiLiKey;
        }

        public final String getKTouTiaoKaiPing() {
            return this.kTouTiaoKaiPing;
        }

        public final String getKTouTiaoSeniorKey() {
            return this.kTouTiaoSeniorKey;
        }


        /**
         * Setters store the argument as given with no check, so a null or empty string replaces
         * the ADConstants default.
         */
        public final void setKGDTMobSDKAppKey(String str) {
            this.kGDTMobSDKAppKey = str;
        }

        public final void setKGDTMobSDKBannerKey(String str) {
            this.kGDTMobSDKBannerKey = str;
        }

        public final void setKGDTMobSDKChaPingKey(String str) {
            this.kGDTMobSDKChaPingKey = str;
        }

        public final void setKGDTMobSDKJiLiKey(String str) {
            this.kGDTMobSDKJiLiKey = str;
        }

        public final void setKGDTMobSDKKaiPingKey(String str) {
            this.kGDTMobSDKKaiPingKey = str;
        }

        public final void setKGDTMobSDKNativeKey(String str) {
            this.kGDTMobSDKNativeKey = str;
        }

        public final void setKTouTiaoAppKey(String str) {
            this.kTouTiaoAppKey = str;
        }

        public final void setKTouTiaoBannerKey(String str) {
            this.kTouTiaoBannerKey = str;
        }

        public final void setKTouTiaoChaPingKey(String str) {
            this.kTouTiaoChaPingKey = str;
        }

        public final void setKTouTiaoJiLiKey(String str) {
            this.kTouTiaoJiLiKey = str;
        }

        public final void setKTouTiaoKaiPing(String str) {
            this.kTouTiaoKaiPing = str;
        }

        public final void setKTouTiaoSeniorKey(String str) {
            this.kTouTiaoSeniorKey = str;
        }
    }
}

package com.valrobex.androidscanner.ad.bean.ad;

/**
 * 广告
 */
public final class AD {

    private AD() {
    }

    /**
     * The ad kinds a page can be configured with. The order is the one the controllers switch on:
     * 0 banner, 1 splash, 2 interstitial, 3 native.
     */
    public enum AdType {
        BANNER,
        SPLASH,
        INTERSTITIAL,
        NATIVE
    }
}

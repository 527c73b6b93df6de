package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.valrobex.androidscanner.ad.bean.ad.AD;
import com.valrobex.androidscanner.ad.bean.ad.TypeBean;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import adconfig.AdConfig;
import adconfig.AdConfigProvider;
import app.util4.SpUtils;

/**
 * 页面广告: builds the ad of one page from the page's ad setting (the TypeBean the ad config stored
 * under the page's name) and hands it to an AdScheduleHost. Pages without a setting, with a kind
 * of ad the app's ad settings (AdConfigProvider) turn off, or with no source, end on the no-ad
 * path: the start page moves on, any other page hides its container.
 *
 * Callers of different versions name the same parts differently: build, load, start and show all
 * request the ad; container and adContainer are the slot for splash and native ads, banner the slot
 * for a banner (each stands in for the other when only one is given).
 */
public final class AdPageBuilder {
    public static final Companion Companion = new Companion();

    /**
     * The ad containers of every page built with enableCache on, by page, so they can all be hidden
     * at once (MainActivity does it when the user has become VIP).
     */
    public static final Map<String, View[]> adControllerMap = new LinkedHashMap<>();

    public final Activity activity;
    public final String page;

    public FrameLayout container;
    public FrameLayout adContainer;
    public FrameLayout banner;

    /** Send the request once the container has been laid out rather than at once. */
    public boolean prefetch = true;
    /** The same as prefetch, under the name other pages use. */
    public boolean preload = true;
    /** Show the container as the request goes out; off, it shows only when an ad renders. */
    public boolean autoShow = true;
    /** Keep the page's containers in adControllerMap. */
    public boolean enableCache = true;
    /**
     * The file tab turns this off. The express ads of both SDKs draw their own close button, so
     * the builder adds none and the value changes nothing here.
     */
    public boolean showCloseButton = true;

    private AdScheduleHost host;
    private View[] cached;

    public AdPageBuilder(Activity activity, String page) {
        this.activity = activity;
        this.page = page;
    }

    public void build() {
        FrameLayout slot = container != null ? container : adContainer;
        FrameLayout bannerSlot = banner != null ? banner : slot;
        if (slot == null) {
            slot = bannerSlot;
        }
        AdScheduleHost host = new AdScheduleHost();
        host.activity = activity;
        host.tag = page;
        host.nativeContainer = slot;
        host.bannerContainer = bannerSlot;
        host.reveal = autoShow;
        this.host = host;
        if (enableCache && slot != null) {
            cached = new View[]{slot, bannerSlot};
            adControllerMap.put(page, cached);
        }

        TypeBean setting = readSetting();
        AD.AdType type = setting == null ? null : typeOf(setting.getType());
        if (type == null) {
            // No setting (none stored yet, or an unknown kind): the start page is a splash.
            host.noAd("start_page".equals(page) ? AD.AdType.SPLASH : null);
            return;
        }
        if (!enabled(type)) {
            host.noAd(type);
            return;
        }
        Runnable request = () -> host.showAd(host.pickOrigin(setting.getOrigin()), type);
        if (prefetch && preload && slot != null) {
            slot.post(request);
        } else {
            request.run();
        }
    }

    public void load() {
        build();
    }

    public void start() {
        build();
    }

    public void show() {
        build();
    }

    /**
     * Stops the page's ad: no further request or switch, and its containers leave adControllerMap.
     */
    public void onDestroy() {
        AdScheduleHost host = this.host;
        if (host == null) {
            return;
        }
        host.enabled = false;
        if (host.switchTimer != null) {
            host.switchTimer.cancel();
        }
        if (cached != null && adControllerMap.get(page) == cached) {
            adControllerMap.remove(page);
        }
    }

    /**
     * Whether the app's ad settings (AdConfigProvider) allow this kind of ad at all.
     */
    private static boolean enabled(AD.AdType type) {
        AdConfig config = AdConfigProvider.config;
        if (config == null || !config.adEnabled) {
            return false;
        }
        switch (type) {
            case SPLASH:
                return config.splashAdEnabled;
            case BANNER:
                return config.bannerAdEnabled;
            case INTERSTITIAL:
                return config.interstitialAdEnabled;
            default:
                return true;
        }
    }

    private TypeBean readSetting() {
        String json = SpUtils.getDefault().preferences.getString(page, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, TypeBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static AD.AdType typeOf(String type) {
        if (type == null) {
            return null;
        }
        try {
            return AD.AdType.valueOf(type.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The holder of the builder's shared state (adControllerMap) in the Kotlin form of this class.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}

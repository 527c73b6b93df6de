package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.valrobex.androidscanner.ad.SplashActivity;
import com.valrobex.androidscanner.ad.bean.ad.AD;
import com.valrobex.androidscanner.ad.bean.ad.ADConstants;

/**
 * 广点通广告: requests the page's ad from the GDT SDK. When GDT has no ad and this is not already
 * the fallback, the same request goes once to Pangle (AdHostHolder), as Pangle's listeners do the
 * other way round.
 */
public class AdHost extends BaseAdController {
    public UnifiedInterstitialAD interstitialAd;
    private UnifiedBannerView bannerView;

    /**
     * Shows the ad's container first and loads once it has been laid out. An interstitial has no
     * container and loads at once.
     */
    @Override
    public void requestAd(AD.AdType adType) {
        FrameLayout container = adType == AD.AdType.BANNER ? bannerContainer : nativeContainer;
        if (adType == AD.AdType.INTERSTITIAL || container == null) {
            loadAd(adType);
            return;
        }
        container.setVisibility(View.VISIBLE);
        container.post(() -> loadAd(adType));
    }

    @Override
    public void loadAd(AD.AdType adType) {
        switch (adType) {
            case INTERSTITIAL:
                interstitialAd = new UnifiedInterstitialAD(activity, ADConstants.INSTANCE.getKGDTMobSDKChaPingKey(), new InterstitialAdListener(this));
                interstitialAd.loadAD();
                return;
            case SPLASH:
                // The same 2000 ms the Pangle splash request waits.
                new SplashAD(activity, ADConstants.INSTANCE.getKGDTMobSDKKaiPingKey(), new SplashADListener() {
                    @Override
                    public void onADDismissed() {
                        leaveSplash();
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        Log.e("广点通广告", "广点通  开屏广告code:" + (adError == null ? null : adError.getErrorCode()) + " msg:" + (adError == null ? null : adError.getErrorMsg()));
                        if (!fallbackTried && TtAdManagerHolder.sInit) {
                            fallback().requestAd(AD.AdType.SPLASH);
                        } else {
                            leaveSplash();
                        }
                    }
                }, 2000).fetchAndShowIn(nativeContainer);
                return;
            case BANNER:
                loadBanner();
                return;
            default:
                new NativeAdTask(this, 0).run();
        }
    }

    private void loadBanner() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(activity, ADConstants.INSTANCE.getKGDTMobSDKBannerKey(), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e("广点通广告", "广点通  Banner广告code:" + (adError == null ? null : adError.getErrorCode()) + " msg:" + (adError == null ? null : adError.getErrorMsg()));
                if (!fallbackTried && TtAdManagerHolder.sInit) {
                    fallback().loadAd(AD.AdType.BANNER);
                } else if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onADReceive() {
                loaded = true;
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onADClosed() {
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                    bannerContainer.setVisibility(View.GONE);
                }
            }
        });
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView);
        }
        bannerView.loadAD();
    }

    /**
     * The Pangle copy of this request, marked so that its own failure does not come back here.
     */
    final AdHostHolder fallback() {
        AdHostHolder holder = new AdHostHolder();
        holder.fallbackTried = true;
        holder.activity = activity;
        holder.nativeContainer = nativeContainer;
        holder.bannerContainer = bannerContainer;
        holder.adTag = adTag;
        holder.loaded = loaded;
        return holder;
    }

    /**
     * Leaves the splash screen the way the Pangle splash does: SplashActivity moves on, any other
     * activity is finished.
     */
    private void leaveSplash() {
        Activity activity = this.activity;
        if (activity == null) {
            return;
        }
        if (activity instanceof SplashActivity) {
            ((SplashActivity) activity).navigateNext();
        } else {
            activity.finish();
        }
    }
}

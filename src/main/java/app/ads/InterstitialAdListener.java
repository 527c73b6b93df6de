/*
 * Listens to a unified interstitial ad from the com.qq.e SDK that AdHost holds. An ad is shown as
 * soon as it arrives, and a missing ad is only logged. Every other lifecycle callback is empty, so
 * opening, clicking, closing or rendering changes no state.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.Nullable;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public final class InterstitialAdListener implements UnifiedInterstitialADListener {
    public final AdHost owner;

    public InterstitialAdListener(AdHost owner) {
        this.owner = owner;
    }

    @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
    public void onADReceive() {
            // show() is called straight from the receive callback without waiting for
            // onVideoCached. It is skipped when the owner holds no ad.
            UnifiedInterstitialAD mIrAd = owner.interstitialAd;
            if (mIrAd != null) {
                mIrAd.show();
            }
    }

    @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
    public void onVideoCached() {
    }

    @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
    public void onNoAD(@Nullable AdError adError) {
        // A null adError logs "null" for both the code and the message instead of throwing.
        Log.e("广点通广告","广点通  "+("插屏广告code:" + (adError == null ? null : Integer.valueOf(adError.getErrorCode()))+(" msg:" + (adError != null ? adError.getErrorMsg() : null))));
    }

    @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
    public void onADOpened() {
    }

    @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
    public void onADExposure() {
    }

    @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
    public void onADClicked() {
    }

    @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
    public void onADLeftApplication() {
    }

    @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
    public void onADClosed() {
    }

    @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
    public void onRenderSuccess() {
    }

    @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
    public void onRenderFail() {
    }
}

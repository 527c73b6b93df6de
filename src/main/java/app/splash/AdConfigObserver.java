/*
 * Receives an ads configuration from an RxJava stream and writes it into PreferenceStore through
 * its editor. It first stores five page entries as Gson JSON strings. Then, only when the
 * configuration has data with an advertisement block, it stores twelve key strings as they are.
 * onSubscribe hands each subscription to the splash activity's CompositeDisposable, so disposing
 * that container ends the stream. onError and onComplete store nothing.
 */
package app.splash;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.adcache.PreferenceStore;

import com.valrobex.androidscanner.ad.SplashActivity;
import com.valrobex.androidscanner.ad.bean.ad.AdPage;
import com.valrobex.androidscanner.ad.bean.ad.AdsConfig;

import kotlin.jvm.internal.Intrinsics;

public final class AdConfigObserver implements Observer {
    /**
     * The splash screen whose compositeDisposable collects each subscription; it is set once, in
     * the constructor.
     */
    public final SplashActivity activity;

    @Override // io.reactivex.Observer
    public void onComplete() {
    }

    @Override // io.reactivex.Observer
    public void onNext(Object obj) {
        // The cast throws ClassCastException if the stream emits anything other than AdsConfig,
        // and the next check throws if the item is null.
        AdsConfig adsConfig = (AdsConfig) obj;
        Intrinsics.checkNotNullParameter(adsConfig, "t");
        // One Gson instance serializes all five page objects.
        Gson gson = new Gson();
        PreferenceStore instance = PreferenceStore.instance();
        AdPage data = adsConfig.getData();
        // When getData returns null, null goes to toJson, which Gson renders as the text "null",
        // so the key is still written rather than skipped; the same holds for the four pages
        // below.
        String startPage = gson.toJson(data == null ? null : data.getStart_page());
        instance.editor.putString("start_page", startPage);
        // Each key is committed right after it is put, so the keys already written stay saved even
        // if a later getter throws partway through.
        instance.editor.commit();
        AdPage data2 = adsConfig.getData();
        String scanningPage = gson.toJson(data2 == null ? null : data2.getScanning_page());
        instance.editor.putString("scanning_page", scanningPage);
        instance.editor.commit();
        AdPage data3 = adsConfig.getData();
        String filePage = gson.toJson(data3 == null ? null : data3.getFile_page());
        instance.editor.putString("file_page", filePage);
        instance.editor.commit();
        AdPage data4 = adsConfig.getData();
        String exitPage = gson.toJson(data4 == null ? null : data4.getExit_page());
        instance.editor.putString("exit_page", exitPage);
        instance.editor.commit();
        AdPage data5 = adsConfig.getData();
        String settingPage = gson.toJson(data5 == null ? null : data5.getSetting_page());
        instance.editor.putString("setting_page", settingPage);
        instance.editor.commit();
        AdPage data6 = adsConfig.getData();
        // Without data or an advertisement block, none of the twelve ad keys is written, so values
        // saved from an earlier configuration are left as they were.
        if (data6 != null) {
            AdPage.Advertisement_ advertisement = data6.getAdvertisement();
            if (advertisement != null) {
                PreferenceStore instance2 = PreferenceStore.instance();
                // The ad keys bypass Gson and are stored as raw strings, so a null getter result
                // is passed to putString as null and not as the text "null".
                String kTouTiaoAppKey = advertisement.getKTouTiaoAppKey();
                instance2.editor.putString("kTouTiaoAppKey", kTouTiaoAppKey);
                instance2.editor.commit();
                String kTouTiaoKaiPing = advertisement.getKTouTiaoKaiPing();
                instance2.editor.putString("kTouTiaoKaiPing", kTouTiaoKaiPing);
                instance2.editor.commit();
                String kTouTiaoBannerKey = advertisement.getKTouTiaoBannerKey();
                instance2.editor.putString("kTouTiaoBannerKey", kTouTiaoBannerKey);
                instance2.editor.commit();
                String kTouTiaoChaPingKey = advertisement.getKTouTiaoChaPingKey();
                instance2.editor.putString("kTouTiaoChaPingKey", kTouTiaoChaPingKey);
                instance2.editor.commit();
                String kTouTiaoSeniorKey = advertisement.getKTouTiaoSeniorKey();
                instance2.editor.putString("kTouTiaoSeniorKey", kTouTiaoSeniorKey);
                instance2.editor.commit();
                String kTouTiaoJiLiKey = advertisement.getKTouTiaoJiLiKey();
                instance2.editor.putString("kTouTiaoJiLiKey", kTouTiaoJiLiKey);
                instance2.editor.commit();
                String kGDTMobSDKAppKey = advertisement.getKGDTMobSDKAppKey();
                instance2.editor.putString("kGDTMobSDKAppKey", kGDTMobSDKAppKey);
                instance2.editor.commit();
                String kGDTMobSDKChaPingKey = advertisement.getKGDTMobSDKChaPingKey();
                instance2.editor.putString("kGDTMobSDKChaPingKey", kGDTMobSDKChaPingKey);
                instance2.editor.commit();
                String kGDTMobSDKKaiPingKey = advertisement.getKGDTMobSDKKaiPingKey();
                instance2.editor.putString("kGDTMobSDKKaiPingKey", kGDTMobSDKKaiPingKey);
                instance2.editor.commit();
                String kGDTMobSDKBannerKey = advertisement.getKGDTMobSDKBannerKey();
                instance2.editor.putString("kGDTMobSDKBannerKey", kGDTMobSDKBannerKey);
                instance2.editor.commit();
                String kGDTMobSDKNativeKey = advertisement.getKGDTMobSDKNativeKey();
                instance2.editor.putString("kGDTMobSDKNativeKey", kGDTMobSDKNativeKey);
                instance2.editor.commit();
                String kGDTMobSDKJiLiKey = advertisement.getKGDTMobSDKJiLiKey();
                instance2.editor.putString("kGDTMobSDKJiLiKey", kGDTMobSDKJiLiKey);
                instance2.editor.commit();
            }
        }
    }

    @Override // io.reactivex.Observer
    public void onError(Throwable th) {
        // Only checks the error for null; nothing is stored or cleared, so previously saved
        // configuration remains in use.
        Intrinsics.checkNotNullParameter(th, "e");
    }

    @Override // io.reactivex.Observer
    public void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
        // The activity must have set its compositeDisposable before this observer subscribes;
        // otherwise the next line throws and the subscription is never tracked.
        CompositeDisposable compositeDisposable = this.activity.compositeDisposable;
        if (compositeDisposable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
            throw null;
        }
        // Add to the activity's disposables, or dispose at once if they are already disposed
        compositeDisposable.add(disposable);
    }

    public AdConfigObserver(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}

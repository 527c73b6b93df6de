/*
 * Entry screen that gates SDK and ad startup on a stored privacy-agreement flag, then moves on to
 * the guide or main screen. onCreate installs the splash layout and requests ad configuration in
 * the background for AdConfigObserver. It then either calls initAds at once or shows a
 * non-cancelable AgreementDialog, whose confirm action saves the flag and calls initAds. initAds
 * sets up the ad and analytics SDKs and builds the start_page ad into the splash container. The
 * resumed flag, set in onResume and cleared in onPause, decides when onResume calls navigateNext,
 * which starts the next activity and finishes this one.
 */
package com.valrobex.androidscanner.ad;

import app.ads.AdCustomController;
import app.ads.EmptyAdSdkCallback;
import app.ads.AdPageBuilder;
import app.ads.TtAdManagerHolder;
import app.analytics.OaidListener;
import app.api.AdApiService;
import app.callback.ClickDispatcher;
import app.callback.ClickHandler;
import app.bootstrap.ActivityType;
import app.bootstrap.AppGlobals;
import app.bootstrap.AppInitApplication;
import app.network.ApiClient;
import app.pay.PackageUtils;
import app.splash.AdConfigObserver;
import app.util4.SpUtils;

import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.tencent.tauth.Tencent;
import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.ad.bean.ad.ADConstants;
import com.valrobex.androidscanner.databinding.ActivitySplashBinding;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.LazyKt;

/**
 * 启动页
 */
public final class SplashActivity extends AppCompatActivity {
    /**
     * Inflating the layout and setting it as this activity's content view happens on the first
     * getValue, not at construction; onCreate and initAds both read it, and later reads return the
     * same binding.
     */
    public final Lazy binding = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (ActivitySplashBinding) DataBindingUtil.setContentView(SplashActivity.this, R.layout.activity_splash);
        }
    });
    /**
     * Stays null until initAds runs, so it is still null if the user declines in the agreement
     * dialog; onDestroy checks for that.
     */
    public AdPageBuilder adBuilder;

    /**
     * Read once when the activity object is created, defaulting to false; the dialog's confirm
     * action writes true under the same key but does not update this field, and calls initAds
     * directly instead.
     */
    public final boolean agreed = SpUtils.getDefault().preferences.getBoolean("agreement", false);

    /**
     * Created in onCreate; onDestroy disposes it and throws if onCreate never assigned it.
     */
    public CompositeDisposable compositeDisposable;

    /**
     * Set true by onResume and cleared by onPause; onResume navigates only when it finds the flag
     * still set.
     */
    public boolean resumed;

    /**
     * Reached from onCreate only once the agreement flag is stored or has just been confirmed.
     * Steps run in order: GDT privacy settings and init, TTAdSdk once per process, AppLog on one
     * channel only, then UMConfigure, then the splash ad.
     */
    public final void initAds() {
        Tencent.setIsPermissionGranted(true);
        // Privacy switches go to GlobalSetting before GDTAdSdk.initWithoutStart, so they are in
        // place before the SDK starts.
        HashMap<String, Boolean> conOptMap = new HashMap<>();
        conOptMap.put("hieib", false);
        GlobalSetting.setConvOptimizeInfo(conOptMap);
        HashMap<String, Boolean> map = new HashMap<>();
        map.put("ssid", false);
        map.put("bssid", false);
        GlobalSetting.setAgreeReadPrivacyInfo(map);
        GlobalSetting.setEnableCollectAppInstallStatus(false);

        // 初始化广告
        GDTAdSdk.initWithoutStart(AppInitApplication.instance, ADConstants.INSTANCE.getKGDTMobSDKAppKey());
        // The listener ignores both success and failure, and this method goes on to build the ad
        // without waiting for either.
        GDTAdSdk.start(new SplashActivityStartListener());
        Context appContext = AppInitApplication.instance;
        // 穿山甲广告只初始化一次
        if (!TtAdManagerHolder.sInit) {
            TTAdSdk.init(appContext, new TTAdConfig.Builder()
                    .appId(ADConstants.INSTANCE.getKTouTiaoAppKey())
                    .appName(appContext.getResources().getString(com.qq.e.R.string.app_name))
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(false)
                    .directDownloadNetworkType(4, 3)
                    .supportMultiProcess(false)
                    .customController(new AdCustomController())
                    .build());
            TTAdSdk.start(new EmptyAdSdkCallback());
            TtAdManagerHolder.sInit = true;
        }
        // AppLog is set up only when the channel equals "_toutiao"; every other channel skips this
        // block entirely.
        if (Intrinsics.areEqual(AppGlobals.getChannel(), "_toutiao")) {
            InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "_toutiao");
            config.setUriConfig(0);
            config.setImeiEnable(false);
            config.setMacEnable(false);
            config.setAutoTrackEnabled(true);
            config.setLogEnable(false);
            AppLog.setEncryptAndCompress(false);
            config.setEnablePlay(true);
            config.setGaidEnabled(false);
            AppLog.init(AppInitApplication.instance, config);
        }
        // The channel passed here comes from PackageUtils.getAppMetaData with key CHANNEL, not
        // from AppGlobals.getChannel used elsewhere in this class.
        UMConfigure
                .init(AppInitApplication.instance, "YOUR_UMENG_APP_KEY", PackageUtils.getAppMetaData(AppInitApplication.instance, "CHANNEL"), 1, null);

        //设置友盟自动页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // The OAID result is delivered to OaidListener.INSTANCE; nothing here waits for it.
        UMConfigure.getOaid(this, OaidListener.INSTANCE);

        ActivitySplashBinding binding = (ActivitySplashBinding) this.binding.getValue();
        Intrinsics.checkNotNullExpressionValue(binding, "<get-binding>(...)");
        FrameLayout frameLayout = binding.splashContainer;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.splashContainer");
        // Ad for the "start_page" slot fills the splash container without prefetching;
        // SplashActivityAD uses the same slot with prefetch on.
        AdPageBuilder adPageBuilder = new AdPageBuilder(this, "start_page");
        adPageBuilder.prefetch = false;
        adPageBuilder.container = frameLayout;
        if (TextUtils.isEmpty("start_page")) {
            throw new NullPointerException("page can not null");
        }
        // Stored before build so that onDestroy can later call the builder's onDestroy.
        this.adBuilder = adPageBuilder;
        adPageBuilder.build();
    }

    /**
     * Destination is chosen by guide_page_key, which defaults to true: on a fresh install the
     * guide screen opens, and once that key is stored as false the main screen opens. If the
     * resolved class is null nothing starts, but isDebug is still cleared and the splash still
     * finishes.
     */
    public final void navigateNext() {
        Class<?> cls;
        if (SpUtils.getDefault().preferences.getBoolean("guide_page_key", true)) {
            cls = ActivityType.GuideActivity.activityClass;
        } else {
            cls = ActivityType.MainActivity.activityClass;
        }
        if (cls != null) {
            startActivity(new Intent(this, cls));
        }
        AppInitApplication.isDebug = false;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first read of the lazy binding inflates and installs the layout; setContentView
        // then sets its root again.
        ActivitySplashBinding binding = (ActivitySplashBinding) this.binding.getValue();
        Intrinsics.checkNotNullExpressionValue(binding, "<get-binding>(...)");
        setContentView(binding.getRoot());
        this.compositeDisposable = new CompositeDisposable();

        AppInitApplication.isDebug = true;
        // The ad config request runs on an IO thread and delivers its result to AdConfigObserver
        // on the main thread.
        AppGlobals.getChannel();
        ((AdApiService) ApiClient.Companion.apiClient.retrofit.create(AdApiService.class))
                .getADConfig("com.valrobex.androidscanner", AppGlobals.getChannel(),
                        AppGlobals.versionName.getValue())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdConfigObserver(this));

        if (this.agreed) {
            // 已经同意隐私政策，直接初始化广告
            initAds();
        } else {
            AgreementDialog agreementDialog = new AgreementDialog(this);
            // Non-cancelable, so back presses and outside taps cannot dismiss it; the user must
            // tap one of the two bound views.
            agreementDialog.setCancelable(false);

            AgreementDialog agreementDialog2 = agreementDialog;
            Function1 bindingOnClick = new Function1() {
                @Override
                public Object invoke(Object o) {
                    Dialog it = (Dialog) o;
                    Intrinsics.checkNotNullParameter(it, "it");
                    it.dismiss();
                    SpUtils store = SpUtils.getDefault();
                    // commit writes synchronously, so the flag is stored before initAds runs and
                    // later launches skip the dialog.
                    store.preferences.edit().putBoolean("agreement", true).commit();
                    initAds();
                    return Unit.INSTANCE;
                }
            };
            agreementDialog.getBinding().confirmText.setOnClickListener(new ClickHandler(bindingOnClick, agreementDialog2, 9));
            Function1 bindingOnClick1 = new Function1() {
                @Override
                public Object invoke(Object o) {
                    Dialog it = (Dialog) o;
                    Intrinsics.checkNotNullParameter(it, "it");
                    it.dismiss();
                    // Declining closes the dialog and finishes the splash without initializing any
                    // SDK or navigating onward.
                    finish();
                    return Unit.INSTANCE;
                }
            };
            agreementDialog.getBinding().contentText.setOnClickListener(new ClickDispatcher(bindingOnClick1, agreementDialog2, 5));
            agreementDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adBuilder is null when initAds never ran, so the builder is released only if it exists.
        AdPageBuilder adPageBuilder = this.adBuilder;
        CompositeDisposable compositeDisposable2 = null;
        if (adPageBuilder != null) {
            adPageBuilder.onDestroy();
        }
        // Mirrors a Kotlin lateinit check: it throws UninitializedPropertyAccessException if
        // onCreate did not assign the field.
        CompositeDisposable compositeDisposable3 = this.compositeDisposable;
        if (compositeDisposable3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
        } else {
            compositeDisposable2 = compositeDisposable3;
        }
        compositeDisposable2.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: after onCreate, onResume finds false and sets true; onPause clears it, so the
        // next onResume again finds false and sets true. navigateNext runs only when onResume is
        // entered while the flag is still true, with no onPause since the last onResume.
        if (this.resumed) {
            if (this.resumed) {
                navigateNext();
                return;
            } else {
                this.resumed = true;
                return;
            }
        }
        this.resumed = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Returning true swallows HOME and BACK events; every other key falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static final int DEFAULT_CODE = 0;


    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }
}

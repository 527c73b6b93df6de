/*
 * Shows the first-run guide screen. onCreate inflates the data-binding layout, stores false under
 * "guide_page_key", sets up an auto-looping image banner with a dot indicator, wires the go button
 * and starts a visitor login. The banner images and the binding both come from LazyValue fields
 * and are read through getValue. goToMain is also used for the back key: it opens the main
 * activity, then the VIP screen unless the app channel equals "_huawei", and finishes this
 * activity so the guide does not stay on the back stack.
 */
package com.valrobex.androidscanner.moudle.guide;

import com.valrobex.androidscanner.R;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import app.lazy.LazyUtils;

import app.lazyvalue.LazyValue;

import util.DensityUtils;

import app.net.AccountApi;

import callbacks.Callback2;

import app.bootstrap.ActivityType;

import app.bootstrap.AppGlobals;

import app.util4.SpUtils;

import app.click.ClickDispatcher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.valrobex.androidscanner.BannerImageAdapter;
import com.valrobex.androidscanner.databinding.ActivityGuideBinding;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

import java.util.List;

public final class GuideActivity extends AppCompatActivity {
    public static final int $stable;
    public final LazyValue bannerImages$delegate = LazyUtils.lazy(GuideActivity$GuideBannerProvider.INSTANCE);
    public final LazyValue binding$delegate = LazyUtils.lazy(new BindingInflater());

    static {
        $stable = 0;
    }

    /**
     * The value is checked for null before the cast, so a failed inflation throws here rather than
     * at a later field access.
     */
    public final ActivityGuideBinding getBinding() {
        Object value = this.binding$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-binding>(...)");
        return (ActivityGuideBinding)value;
    }

    public final void goToMain() {
        Intent it = new Intent(this, ActivityType.MainActivity.activityClass);
        this.startActivity(it);
        AppGlobals appGlobals = AppGlobals.instance;
        // Only the exact channel "_huawei" skips the VIP screen; any other channel, including
        // null, still gets it because areEqual(null, "_huawei") is false.
        if (!Intrinsics.areEqual(AppGlobals.getChannel(), "_huawei")) {
            it = new Intent(this, NewVipActivity.class);
            this.startActivity(it);
        }

        this.finish();
    }

    @Override
    public void onBackPressed() {
        this.goToMain();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getBinding().getRoot());
        SpUtils preferenceStore = SpUtils.getDefault();
        // commit saves synchronously, so the flag is stored before the banner and login setup
        // runs.
        preferenceStore.preferences.edit().putBoolean("guide_page_key", false).commit();
        // Indicator sizes are given in dp and converted to pixels for this screen's density.
        // Height and both widths are the same 9 dp, so selected and normal dots differ only in
        // color.
        this.getBinding().banner.addBannerLifecycleObserver(this).setAdapter(new BannerImageAdapter((List) this.bannerImages$delegate.getValue()), false).isAutoLoop(true).setIndicator(this.getBinding().indicator, false).setIndicatorSpace(DensityUtils.dp2px(this, 15.0F)).setIndicatorSelectedColor(Color.parseColor("#315BF5")).setIndicatorNormalColor(Color.parseColor("#E4E6F4")).setIndicatorHeight(DensityUtils.dp2px(this, 9.0F)).setIndicatorSelectedWidth(DensityUtils.dp2px(this, 9.0F)).setIndicatorNormalWidth(DensityUtils.dp2px(this, 9.0F));
        this.getBinding().goButton.setOnClickListener(new ClickDispatcher(this, 24));
        // The shared AccountApi is created on first use before the visitor login is sent with the
        // argument "3".
        if (AccountApi.instance == null) {
            AccountApi.instance = new AccountApi();
        }
        AccountApi accountApi = AccountApi.instance;
        if (accountApi != null) {
            accountApi.loginVisitor("3", new VisitorLoginCallback());
        }
    }

    private final class BindingInflater extends Lambda implements Callback2 {
        BindingInflater() {
            super(0);
        }

        @Override
        public Object invoke() {
            return (ActivityGuideBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_guide, null, false);
        }
    }
}

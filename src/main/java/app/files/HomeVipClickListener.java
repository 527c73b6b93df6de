/*
 * Handles two home screen taps chosen by mode. Mode 0 opens the membership screen (NewVipActivity)
 * with a plain Intent and then records the 10008_open_vip analytics event, with no gate
 * beforehand. Every other mode starts scan type 2, but only when the fragment's
 * checkVipAndRedirect returns true.
 */
package app.files;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.scanner.ScannerApp;

import com.valrobex.androidscanner.moudle.main.HomeFragment;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

public final class HomeVipClickListener implements View.OnClickListener {

    public final int mode;
    public final HomeFragment fragment;

    public HomeVipClickListener(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0: {
                HomeFragment homeFragment = this.fragment;
                int defaultIndex = HomeFragment.defaultIndex;
                // A null fragment fails here with a NullPointerException, before any Intent is
                // built.
                Objects.requireNonNull(homeFragment);
                Intent intent = new Intent(homeFragment.getContext(), NewVipActivity.class);
                homeFragment.startActivity(intent);
                // The event is logged and sent after startActivity, so it is recorded even though
                // the new screen has only been requested.
                Log.i("LogUtils:", Intrinsics.stringPlus("发送埋点：", "10008_open_vip"));
                MobclickAgent.onEvent(ScannerApp.appContext2, "10008_open_vip");
                return;
            }
            default: {
                HomeFragment homeFragment = this.fragment;
                int defaultIndex = HomeFragment.defaultIndex;
                if (homeFragment.checkVipAndRedirect()) {
                    homeFragment.startScanByType(2);
                }
                return;
            }
        }
    }
}

/*
 * Click handler that starts NewVipActivity from the held HomeFragment's context. It then writes
 * the event id 10008_open_vip to the Android log and reports the same id to Umeng through
 * MobclickAgent.
 */
package app.scanner.core.home.click;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.valrobex.androidscanner.moudle.main.HomeFragment;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;
import com.umeng.analytics.MobclickAgent;

import app.bootstrap.AppInitApplication;

// Opens the VIP screen and reports the open_vip event.
public final class OpenVipClickListener implements View.OnClickListener {

    public final HomeFragment homeFragment;

    public OpenVipClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.homeFragment;
        homeFragment.startActivity(new Intent(homeFragment.getContext(), NewVipActivity.class));
        // The event is logged locally under the tag "LogUtils:" before it is sent, so the log
        // shows each id reported.
        Log.i("LogUtils:", "\u53d1\u9001\u57cb\u70b9\uff1a" + "10008_open_vip");
        // The report uses the application-wide AppInitApplication.appContext rather than the
        // fragment's context.
        MobclickAgent.onEvent(AppInitApplication.appContext, "10008_open_vip");
    }
}

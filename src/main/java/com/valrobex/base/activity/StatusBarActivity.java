/*
 * Base activity that makes the status bar transparent, sets a white navigation bar and picks the
 * status-bar font from lightStatusBar. It then checks the active network and shows a toast when
 * the connection is neither Wi-Fi nor mobile. Subclasses must set lightStatusBar before calling
 * super.onCreate for it to take effect.
 */
package com.valrobex.base.activity;

import com.gyf.immersionbar.ImmersionBar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.R;

/**
 * <pre>
 *      用于设置状态栏颜色的基类activity
 * </pre>
 */
public class StatusBarActivity extends AppCompatActivity {
    public static final int defaultNetworkType = 0;

    /**
     * True asks for dark status-bar text; it is read only in onCreate.
     */
    public boolean lightStatusBar;

    /**
     * TYPE_WIFI or TYPE_MOBILE when connected over one of those, otherwise -1; for example, having
     * no active network gives -1.
     */
    public int networkType;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ImmersionBar statusbar = ImmersionBar.with(this);
        statusbar.statusBarColor(android.R.color.transparent);
        statusbar.statusBarDarkFont(this.lightStatusBar, 0.2f);
        statusbar.navigationBarColor(R.color.white);
        statusbar.init();

        boolean networkAvailable = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                this.networkType = ConnectivityManager.TYPE_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                this.networkType = ConnectivityManager.TYPE_MOBILE;
            } else {
                this.networkType = -1;
            }
        } else {
            this.networkType = -1;
        }

        // This reduces to networkType being neither TYPE_WIFI nor TYPE_MOBILE, so a value of -1
        // always counts as unavailable.
        if (this.networkType == -1 ||
                (this.networkType != ConnectivityManager.TYPE_WIFI && this.networkType != ConnectivityManager.TYPE_MOBILE)) {
            networkAvailable = false;
        } else {
            networkAvailable = true;
        }


        if (!networkAvailable) {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }
}

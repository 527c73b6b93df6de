package com.ixravo.module_ruler.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hiar.AREnginesApk;

import app.ruler.listener.AppMarketCancelListener;
import app.ruler.listener.AppMarketLaunchListener;
import app.ruler.listener.MarketCancelListener;

/**
 * 华为 AR Engine 服务未安装或版本过旧：提示前往应用市场安装。
 * Cancel answers 102 with "result" 111. Once the service is there the screen closes by itself.
 */
public final class ConnectAppMarketActivity extends AppCompatActivity {
    private static final String ENGINE_PACKAGE = "com.huawei.arengine.service";
    private static final String APP_GALLERY = "com.huawei.appmarket";
    public AlertDialog dialog;

    @Override
    protected void onResume() {
        super.onResume();
        if (AREnginesApk.isAREngineApkReady(this)) {
            finish();
            return;
        }
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this)
                    .setMessage("该功能需要安装华为AR Engine服务，是否前往应用市场安装？")
                    .setPositiveButton("前往", new AppMarketLaunchListener(this))
                    .setNegativeButton("取消", new AppMarketCancelListener(this))
                    .setOnCancelListener(new MarketCancelListener(this))
                    .create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Opens the AR Engine service's page in AppGallery, or in any app market when AppGallery is
     * not there.
     *
     * @throws ActivityNotFoundException when no market can show it
     */
    public static void launchAppMarket(Activity activity) {
        Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
        intent.setPackage(APP_GALLERY);
        intent.putExtra("APP_PACKAGENAME", ENGINE_PACKAGE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ENGINE_PACKAGE));
        }
        activity.startActivity(intent);
    }
}

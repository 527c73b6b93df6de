/*
 * Receives the X5 core's initialisation callbacks started by ScannerApp, and only logs whether the
 * core loaded.
 */
package app.scanner;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class X5InitCallback implements QbSdk.PreInitCallback {

    public X5InitCallback(ScannerApp app) {
    }

    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean isX5) {
        // TBS内核加载成功与失败回调
        Log.i("LogUtils:", isX5 ? "内核加载成功" : "内核加载失败");
    }
}

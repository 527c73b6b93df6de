/*
 * Download listener that is set only on express ads whose interaction type is an app download.
 * Each callback writes one debug line under the shared ad tag, and onIdle does nothing. The
 * controller is only stored, never read in these callbacks.
 */
package ads.controller;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Follows the download of an express ad's app; it only logs, the SDK shows the progress itself.
 */
public final class ExpressDownloadListener implements TTAppDownloadListener {
    public final BannerAdController controller;

    public ExpressDownloadListener(BannerAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Progress is logged as current over total bytes, for example "下载中 App 512/2048" halfway
        // through a 1024-byte download.
        Log.d("头条广告", "下载中 " + appName + " " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        // Paused, failed and finished lines carry only the app name, not byte counts.
        Log.d("头条广告", "下载暂停 " + appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d("头条广告", "下载失败 " + appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Log.d("头条广告", "下载完成 " + appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Log.d("头条广告", "安装完成 " + appName);
    }
}

/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAppDownloadListener of the Pangle (CSJ) ad SDK, which
 * no registry serves. The callbacks the app implements; the stand-in SDK downloads nothing.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}

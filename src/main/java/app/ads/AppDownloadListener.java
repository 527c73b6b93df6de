/*
 * Receives download callbacks for ads from the TT SDK and records on the shared AdHostHolder that
 * a download has started. Every other callback only checks its arguments.
 */
package app.ads;

import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public final class AppDownloadListener implements TTAppDownloadListener {
    public final AdHostHolder owner;

    public AppDownloadListener(AdHostHolder owner) {
        this.owner = owner;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onDownloadActive(long j, long j2, @Nullable String fileName, @Nullable String appName) {

        // checkNotNullParameter throws when fileName or appName is null, so the flag below is set
        // only when both names are present.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        // The flag is set to true and never reset in this class, so later progress calls change
        // nothing.
        if (!owner.downloadActive) {
            owner.downloadActive =true;
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onDownloadFailed(long j, long j2, @Nullable String fileName, @Nullable String appName) {

        // The failure, finish, pause and install callbacks make the same argument checks but leave
        // downloadActive as it is.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onDownloadFinished(long j, @Nullable String fileName, @Nullable String appName) {

        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onDownloadPaused(long j, long j2, @Nullable String fileName, @Nullable String appName) {

        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onIdle() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onInstalled(@Nullable String fileName, @Nullable String appName) {

        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
    }
}

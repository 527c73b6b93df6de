/*
 * Answers the ad SDK's download-confirmation request by showing a DownloadApkConfirmDialog on the
 * given activity and handing it the SDK's callback.
 */
package app.ads;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.valrobex.androidscanner.ad.manager.DownloadApkConfirmDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadConfirmHandler implements DownloadConfirmListener {
    public static final DownloadConfirmHandler instance = new DownloadConfirmHandler();

    @Override // com.qq.e.comm.compliance.DownloadConfirmListener
    public final void onDownloadConfirm(Activity activity, int i, String str, DownloadConfirmCallBack downloadConfirmCallBack) {
        // "&resType=api" is appended to the info string, and stringPlus turns a null str into
        // "null" first. The int argument is ignored.
        new DownloadApkConfirmDialog(activity, Intrinsics.stringPlus(str, "&resType=api"), downloadConfirmCallBack).show();
    }
}

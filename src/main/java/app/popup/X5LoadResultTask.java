/*
 * Runs on the main thread with the X5 view-init result, posted by X5PreInitCallback. It first
 * stores LOAD_X5 as true in preferences, whatever the result. Next, if the dialog is in its
 * isLoading state, it only logs. Otherwise a success sets loadRequested, calls onLoadSuccess and
 * dismisses the dialog, while a failure logs whether the system WebView was forced.
 */
package app.popup;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.valrobex.base.dialog.X5LoadDialog;
import kotlin.jvm.functions.Function0;
import app.imaging.PrefsManager;
import results.VoidResult;

public final class X5LoadResultTask implements Runnable {
    public final X5LoadDialog loadingDialog;
    public final boolean success;

    public X5LoadResultTask(X5LoadDialog x5LoadDialog, boolean z) {
        this.loadingDialog = x5LoadDialog;
        this.success = z;
    }

    @Override
    public final void run() {
        X5LoadDialog x5LoadDialog = this.loadingDialog;
        boolean z = this.success;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(x5LoadDialog, "this$0");
        PrefsManager value = (PrefsManager) x5LoadDialog.manager.getValue();
        value.editor.putBoolean("LOAD_X5", true);
        // commit writes synchronously on this thread, so the flag is stored before the dialog
        // reacts.
        value.editor.commit();
        if (x5LoadDialog.isLoading) {
            Log.i("LogUtils:", kotlin.jvm.internal.Intrinsics.stringPlus("后台加载完成:", Boolean.valueOf(z)));
        } else {
            if (z) {
                // Setting loadRequested also stops X5DownloadListener from restarting a download
                // after a later failed finish.
                x5LoadDialog.loadRequested = true;
                Log.i("LogUtils:", "内核加载成功");
                Function0<?> onLoadSuccess = x5LoadDialog.onLoadSuccess;
                if (onLoadSuccess != null) {
                    onLoadSuccess.invoke();
                }
                x5LoadDialog.dismiss();
            } else {
                Log.i("LogUtils:", kotlin.jvm.internal.Intrinsics.stringPlus("使用了系统内核，是否主动禁用了X5内核:", Boolean.valueOf(QbSdk.getIsSysWebViewForcedByOuter())));
            }
            Log.e("LogUtils", kotlin.jvm.internal.Intrinsics.stringPlus("内核加载结果：", Boolean.valueOf(z)));
        }
    }
}

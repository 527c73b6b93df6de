/*
 * Forwards X5 kernel pre-initialization events: core init only logs, while the view-init result is
 * posted to the main thread as an X5LoadResultTask for the shared dialog.
 */
package app.popup;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.valrobex.base.dialog.X5LoadDialog;
import app.scanner.ScannerApp;

public final class X5PreInitCallback implements QbSdk.PreInitCallback {
    public final X5LoadDialog loadingDialog;

    public X5PreInitCallback(X5LoadDialog x5LoadDialog) {
        this.loadingDialog = x5LoadDialog;
    }

    @Override
    public void onCoreInitFinished() {
        Log.e("LogUtils", "onCoreInitFinished loadingDialog.dismiss");
    }

    @Override
    public void onViewInitFinished(boolean z) {
        ScannerApp.mainHandler2.post(new X5LoadResultTask(this.loadingDialog, z));
    }
}

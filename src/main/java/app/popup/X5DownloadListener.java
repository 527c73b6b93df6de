/*
 * Receives X5 kernel download and install events from the TBS SDK and posts each UI change to
 * ScannerApp.mainHandler2 for the shared X5LoadDialog. Progress events set the dialog's
 * loadRequested flag and post a DownloadProgressTask. Install results post an InstallFinishTask.
 */
package app.popup;

import ui.task.UiActionTask;

import android.annotation.SuppressLint;
import android.util.Log;

import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.valrobex.base.dialog.X5LoadDialog;
import app.scanner.ScannerApp;

public final class X5DownloadListener implements TbsListener {
    public final X5LoadDialog loadingDialog;

    public X5DownloadListener(X5LoadDialog x5LoadDialog) {
        this.loadingDialog = x5LoadDialog;
    }

    @Override
    public void onDownloadFinish(int i) {
        // A result of 100 posts a UiActionTask with code 25. Any other result restarts the
        // download, but only while loadRequested is still false, that is, before any progress
        // event or successful load has set it.
        if (i == 100) {
            ScannerApp.mainHandler2.post(new UiActionTask(this.loadingDialog, 25));
        } else if (!this.loadingDialog.loadRequested) {
            TbsDownloader.startDownload(ScannerApp.appContext2);
            Log.e("LogUtils", "加载失败，重新下载");
        }
        Log.i("LogUtils:", kotlin.jvm.internal.Intrinsics.stringPlus("下载结果 progress = ", Integer.valueOf(i)));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDownloadProgress(int i) {
        X5LoadDialog x5LoadDialog = this.loadingDialog;
        // The flag is set before posting, so a failed onDownloadFinish that arrives later no
        // longer restarts the download.
        x5LoadDialog.loadRequested = true;
        ScannerApp.mainHandler2.post(new DownloadProgressTask(x5LoadDialog, i));
        Log.i("LogUtils:", kotlin.jvm.internal.Intrinsics.stringPlus("已经下载 progress = ", Integer.valueOf(i)));
    }

    @Override
    public void onInstallFinish(int i) {
        ScannerApp.mainHandler2.post(new InstallFinishTask(i, this.loadingDialog));
    }
}

/*
 * Bridges X5 kernel download callbacks to an X5LoadDialog. Progress and install-finish updates are
 * posted as tasks on AppInitApplication.mainHandler. A finished download either posts the install
 * step or, if no progress was ever reported, restarts the download.
 */
package app.dialog.listeners;

import android.annotation.SuppressLint;
import android.util.Log;

import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.valrobex.base.dialog.X5LoadDialog;

import app.bootstrap.AppInitApplication;
import app.popup.DownloadProgressTask;
import app.popup.InstallFinishTask;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadListener implements TbsListener {
    public final X5LoadDialog dialog;

    public DownloadListener(X5LoadDialog x5LoadDialog) {
        this.dialog = x5LoadDialog;
    }

    @Override
    public void onDownloadFinish(int i) {
        // A result of 100 moves the dialog to the install stage, and any other result is treated
        // as a failed load.
        if (i == 100) {
            AppInitApplication.mainHandler.post(new InstallProgressRunnable(this.dialog));
        } else {
            // onDownloadProgress sets loadRequested, so a retry starts only when this download
            // never reported progress.
            if (!this.dialog.loadRequested) {
                TbsDownloader.startDownload(AppInitApplication.context);
                Log.e("LogUtils", "加载失败，重新下载");
            }
        }
        Log.i("LogUtils:", Intrinsics.stringPlus("下载结果 progress = ", Integer.valueOf(i)));
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onDownloadProgress(int i) {
        X5LoadDialog dialog = this.dialog;
        dialog.loadRequested = true;
        AppInitApplication.mainHandler.post(new DownloadProgressTask(dialog, i));
        Log.i("LogUtils:", Intrinsics.stringPlus("已经下载 progress = ", Integer.valueOf(i)));
    }

    @Override
    public void onInstallFinish(int i) {
        AppInitApplication.mainHandler.post(new InstallFinishTask(i, this.dialog));
    }
}

/*
 * Fills the load dialog's progress bar and switches its label to the kernel-installing text.
 * DownloadListener posts it once a download finishes with result 100.
 */
package app.dialog.listeners;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrobex.base.dialog.X5LoadDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * 内核安装进度
 */
public final class InstallProgressRunnable implements Runnable {
    public final X5LoadDialog dialog;

    public InstallProgressRunnable(X5LoadDialog x5LoadDialog) {
        this.dialog = x5LoadDialog;
    }

    @Override
    public final void run() {
        X5LoadDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        ProgressBar progressBar = dialog.progressBar;
        // A missing view raises Kotlin's uninitialized-property exception, named after the field.
        // Because that call always throws, the throw null lines after it are never reached.
        if (progressBar != null) {
            progressBar.setProgress(100);
            TextView textView = dialog.loadText;
            if (textView != null) {
                textView.setText("正在安装内核");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loadTv");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
    }
}

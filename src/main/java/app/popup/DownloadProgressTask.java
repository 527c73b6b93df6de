/*
 * Shows one download-progress step in an X5LoadDialog and is meant to run on the main thread,
 * where X5DownloadListener posts one instance per progress event. The first run, while the
 * progress bar is not yet visible, relabels the load button, shows the bar, rewires the button to
 * close the dialog, and dismisses the LoadingDialog kept in the dialog's stateHolder. Every run
 * then writes the percentage label and the bar value.
 */
package app.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrobex.base.dialog.X5LoadDialog;

public final class DownloadProgressTask implements Runnable {
    public final X5LoadDialog loadingDialog;
    public final int progress;

    public DownloadProgressTask(X5LoadDialog x5LoadDialog, int i) {
        this.loadingDialog = x5LoadDialog;
        this.progress = i;
    }

    @Override
    public final void run() {
        X5LoadDialog x5LoadDialog = this.loadingDialog;
        int i = this.progress;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(x5LoadDialog, "this$0");
        ProgressBar progressBar = x5LoadDialog.progressBar;
        // A null view means the dialog's views were never bound; this raises an
        // uninitialized-property exception instead of a NullPointerException.
        if (progressBar == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        } else if (progressBar.getVisibility() != View.VISIBLE) {
            Button button = x5LoadDialog.loadBtn;
            if (button != null) {
                button.setText("后台下载");
                ProgressBar progressBar2 = x5LoadDialog.progressBar;
                if (progressBar2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                progressBar2.setVisibility(View.VISIBLE);
                Button button2 = x5LoadDialog.loadBtn;
                if (button2 != null) {
                    // Type 2 falls into DialogClickListener's default branch, so from now on a
                    // click on the button only dismisses the X5LoadDialog.
                    button2.setOnClickListener(new DialogClickListener(x5LoadDialog, 2));
                    ((LoadingDialog) x5LoadDialog.stateHolder.getValue()).dismiss();
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadBtn");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadBtn");
                throw null;
            }
        }
        TextView textView = x5LoadDialog.loadText;
        if (textView != null) {
            // For a progress of 42 the label reads "42%" and the bar is set to 42; the value is
            // used as given, without clamping.
            textView.setText(i + "%");
            ProgressBar progressBar3 = x5LoadDialog.progressBar;
            if (progressBar3 != null) {
                progressBar3.setProgress(i);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadTv");
            throw null;
        }
    }
}

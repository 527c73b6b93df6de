/*
 * Runs on the main thread after the X5 kernel install reports a result code, posted by
 * X5DownloadListener. Code 200 calls the optional onLoadSuccess callback and dismisses the
 * X5LoadDialog. Any other code updates the status text and logs the code, leaving the dialog open.
 */
package app.popup;

import android.util.Log;
import android.widget.TextView;

import com.valrobex.base.dialog.X5LoadDialog;
import kotlin.jvm.functions.Function0;
import results.VoidResult;

public final class InstallFinishTask implements Runnable {
    public final int resultCode;
    public final X5LoadDialog loadingDialog;

    public InstallFinishTask(int i, X5LoadDialog x5LoadDialog) {
        this.resultCode = i;
        this.loadingDialog = x5LoadDialog;
    }

    @Override
    public final void run() {
        int i = this.resultCode;
        X5LoadDialog x5LoadDialog = this.loadingDialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(x5LoadDialog, "this$0");
        if (i == 200) {
            Function0<?> onLoadSuccess = x5LoadDialog.onLoadSuccess;
            // onLoadSuccess may be unset; the dialog is dismissed either way.
            if (onLoadSuccess != null) {
                onLoadSuccess.invoke();
            }
            x5LoadDialog.dismiss();
            return;
        }
        TextView textView = x5LoadDialog.loadText;
        if (textView != null) {
            textView.setText("正在安装内核");
            Log.i("LogUtils:", kotlin.jvm.internal.Intrinsics.stringPlus("onInstallFinish resultCode = ", Integer.valueOf(i)));
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadTv");
        throw null;
    }
}

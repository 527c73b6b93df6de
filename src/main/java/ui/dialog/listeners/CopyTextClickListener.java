/*
 * Click handler for a text-file menu dialog that copies the file's content to the system clipboard
 * as plain text, shows a long toast, and then closes the dialog.
 */
package ui.dialog.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.common.view.OperateTxtMenuDialog;

import app.util4.ToastUtils;

public final class CopyTextClickListener implements View.OnClickListener {
    public final OperateTxtMenuDialog dialog;
    public final FileBean file;
    @Override
    public final void onClick(View v) {
        OperateTxtMenuDialog dialog=this.dialog;
        FileBean file=this.file;
        // The clipboard service comes from the dialog's context, so that context must still be
        // usable when the click arrives.
        ClipboardManager Manager = (ClipboardManager) dialog.context.getSystemService(Context.CLIPBOARD_SERVICE);
        //将数据设置到剪切板中
        ClipData mClipData = ClipData.newPlainText("Label", file.getFileContent());
         Manager.setPrimaryClip(mClipData);
        ToastUtils.showToast("已复制成功",Toast.LENGTH_LONG);

        // Both calls are made; cancel also fires any cancel listener the dialog has.
        dialog.dismiss();
        dialog.cancel();
    }

    public CopyTextClickListener(OperateTxtMenuDialog dialog, FileBean file) {
        this.dialog = dialog;
        this.file = file;
    }
}

/*
 * Click handler for clearing the scanner screen. When nothing has been converted or modified, it
 * clears at once. Otherwise it shows a confirmation dialog: the positive button clears through
 * ScannerClearDialogListener, and the negative button only closes the dialog.
 */
package app.scan.handler;

import android.app.AlertDialog;
import android.view.View;

import com.cx.tool.activity.scan.PapersScannerActivity;

public final class ScanClearOnClickListener implements View.OnClickListener {
    public final PapersScannerActivity activity;

    public ScanClearOnClickListener(PapersScannerActivity scannerActivity) {
        this.activity = scannerActivity;
    }

    @Override
    public final void onClick(View view) {
        PapersScannerActivity scannerActivity = this.activity;
        // Ask for confirmation only when there are results that would be lost
        if (!scannerActivity.converted && !scannerActivity.modified) {
            scannerActivity.clearAll();
        } else {
            // The dialog warns that all converted effects will be cleared and asks whether to
            // continue.
            new AlertDialog.Builder(scannerActivity.context).setTitle("提示")
                    .setMessage("该操作将会清空所有已转换的效果，确定要继续吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new ScannerClearDialogListener(scannerActivity)).show();
        }
    }
}

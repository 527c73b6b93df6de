/*
 * Handles two click actions on the scanner activity. Action 0 stores the activity's image paths in
 * ScannerApp and opens the auto-save screen with the paper type. Any other value opens image
 * editing, but first asks for confirmation when the image has been cropped or is being processed.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.cx.tool.activity.scan.PapersScannerActivity;

import navigation.DensityUtils;
import app.scanner.ScannerApp;

public final class ScannerActionClickListener implements View.OnClickListener {
    // Selects which of the click handlers below this instance runs.
    public final int action;
    public final PapersScannerActivity activity;

    public ScannerActionClickListener(PapersScannerActivity papersScannerActivity, int i) {
        this.action = i;
        this.activity = papersScannerActivity;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PapersScannerActivity papersScannerActivity = this.activity;
                // Stored before the next activity starts, so the auto-save screen can read the
                // current list from ScannerApp.
                ScannerApp.replacePathList(papersScannerActivity.imagePaths);
                Intent intent = new Intent(papersScannerActivity.context, DensityUtils.papersAutoSaveActivity);
                // Passes the paper type under the "PapersTypeKey" extra.
                intent.putExtra("PapersTypeKey", papersScannerActivity.papersType);
                papersScannerActivity.startActivity(intent);
                return;
            default:
                PapersScannerActivity papersScannerActivity2 = this.activity;
                // Either flag means converted effects exist. The dialog's negative button only
                // dismisses it, and its positive button hands control to a ConfirmClickListener
                // (action 0) on this activity.
                if (papersScannerActivity2.cropped || papersScannerActivity2.processing) {
                    new AlertDialog.Builder(papersScannerActivity2.context).setTitle("提示").setMessage("该操作将会清空所有已转换的效果，确定要继续吗？").setNegativeButton("取消", null).setPositiveButton("确定", new ConfirmClickListener(papersScannerActivity2, 0)).show();
                    return;
                } else {
                    // With nothing cropped or in progress, editing opens at once with no prompt.
                    papersScannerActivity2.openEditImage();
                    return;
                }
        }
    }
}

/*
 * Prepares the scanner's labelling task from the label dialog: confirm sets labelType 2 and cancel
 * sets labelType 1. When a watermark is enabled the work is not started here, and the
 * clear-watermark dialog is shown instead. Otherwise the progress indicator is shown and
 * workRunnable starts at once.
 */
package app.listeners;

import com.cx.tool.activity.scan.PapersScannerActivity;
import com.cx.tool.dialog.LabelDialog;

import PageRefresher.TaskRunner;

public class ScannerLabelListener implements LabelDialog.LabelListener {
    public final PapersScannerActivity scanner;

    @Override
    public void onConfirm() {
        scanner.pendingTask = "标注图片";
        scanner.labelType = 2;
        if (scanner.cropView.isWatermarkEnabled()) {
            PapersScannerActivity.showClearWatermarkDialog(scanner);
        } else {
            scanner.progressHelper.show();
            TaskRunner.execute(scanner.workRunnable);
        }

    }

    @Override
    public void onCancel() {
        scanner.pendingTask = "标注图片";
        scanner.labelType = 1;
        if (scanner.cropView.isWatermarkEnabled()) {
            PapersScannerActivity.showClearWatermarkDialog(scanner);
        } else {
            scanner.progressHelper.show();
            TaskRunner.execute(scanner.workRunnable);
        }

    }

    public ScannerLabelListener(PapersScannerActivity scanner) {
        this.scanner = scanner;
    }
}

/*
 * Action 0 toggles the crop view's watermark. When a watermark is on, it removes it and puts the
 * button label back. When none is on, it opens the NoEmbezzleDialog with a ScanActionHandler
 * (action 2) as its reason listener. Any other action shows the label dialog.
 */
package app.listeners;

import android.view.View;

import com.cx.tool.activity.scan.PapersScannerActivity;
import com.cx.tool.dialog.NoEmbezzleDialog;

import java.util.Objects;

public final class WatermarkClickListener implements View.OnClickListener {
    // Selects which of the click handlers below this instance runs.
    public final int action;
    public final PapersScannerActivity activity;

    public WatermarkClickListener(PapersScannerActivity papersScannerActivity, int i) {
        this.action = i;
        this.activity = papersScannerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PapersScannerActivity papersScannerActivity = this.activity;
                // The turn-off path: passing null as the watermark bitmap removes it.
                if (papersScannerActivity.cropView.isWatermarkEnabled()) {
                    papersScannerActivity.cropView.setWaterMarkBmp(null);
                    papersScannerActivity.confirmButton.setText("添加水印");
                    return;
                }
                NoEmbezzleDialog noEmbezzleDialog = papersScannerActivity.noEmbezzleDialog;
                // The handler is attached before show, so the reason picked in the dialog reaches
                // the activity through ScanActionHandler action 2.
                NoEmbezzleDialog.ReasonListener reasonListener = new ScanActionHandler(papersScannerActivity, 2);
                // Throws a NullPointerException if the activity has not created the dialog yet.
                Objects.requireNonNull(noEmbezzleDialog);
                noEmbezzleDialog.listener = reasonListener;
                noEmbezzleDialog.show();
                return;
            default:
                // Shows the activity's existing label dialog; nothing is set on it first.
                this.activity.labelDialog.show();
                return;
        }
    }
}

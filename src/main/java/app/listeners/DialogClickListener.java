/*
 * Dispatches a dialog button press by mode, casting the stored target to the type each mode
 * expects. Mode 0 clears the scanner's watermark and starts its work, mode 1 closes the ruler
 * screen, mode 2 runs the VIP check, and any other mode hands the dialog to a DialogCallback. Each
 * mode must be paired with a target of the matching type when the listener is built, because a
 * mismatch throws ClassCastException on click.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cx.tool.activity.scan.PapersScannerActivity;
import com.ixravo.module_ruler.ui.activity.RulerByARCode;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

import PageRefresher.TaskRunner;
import callback.DialogCallback;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                PapersScannerActivity papersScannerActivity = (PapersScannerActivity) this.target;
                // The watermark is removed and the button text reset before workRunnable runs, so
                // processing works on the image without it.
                papersScannerActivity.cropView.setWaterMarkBmp(null);
                papersScannerActivity.confirmButton.setText("添加水印");
                // The progress indicator is shown before workRunnable is handed to TaskRunner.
                papersScannerActivity.progressHelper.show();
                TaskRunner.execute(papersScannerActivity.workRunnable);
                break;
            case 1:
                RulerByARCode rulerByARCode = (RulerByARCode) this.target;
                rulerByARCode.finish();
                break;
            case 2:
                NewVipActivity newVipActivity = (NewVipActivity) this.target;
                int initialValue = NewVipActivity.DEFAULT_INDEX;
                newVipActivity.checkVipSuspend();
                break;
            default:
                DialogCallback callback = (DialogCallback) this.target;
                // Only the default branch accepts a null target: casting null succeeds and the
                // callback is simply skipped.
                if (callback != null) {
                    callback.invoke(dialogInterface);
                }
                break;
        }
    }
}

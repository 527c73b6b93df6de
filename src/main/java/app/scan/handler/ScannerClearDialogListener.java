/*
 * Positive-button handler of the clear confirmation dialog. On a click it clears the scanner
 * activity, whichever button index is passed.
 */
package app.scan.handler;

import android.content.DialogInterface;

import com.cx.tool.activity.scan.PapersScannerActivity;

public final class ScannerClearDialogListener implements DialogInterface.OnClickListener {
    public final PapersScannerActivity activity;

    public ScannerClearDialogListener(PapersScannerActivity scannerActivity) {
        this.activity = scannerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.clearAll();
    }
}

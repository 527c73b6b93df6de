/*
 * Dialog button handler that discards the scanner activity's converted output. It clears the
 * converted flag, deletes the file at the activity's scan file path if that file exists, and then
 * resets the given color item.
 */
package app.scan.handler;

import android.content.DialogInterface;

import com.cx.tool.activity.scan.PapersScannerActivity;

import java.io.File;

import app.scan.tool.model.color.ColorItem;

public final class DeleteScanFileListener implements DialogInterface.OnClickListener {
    public final PapersScannerActivity activity;
    public final ColorItem item;

    public DeleteScanFileListener(PapersScannerActivity scannerActivity, ColorItem item) {
        this.activity = scannerActivity;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PapersScannerActivity scannerActivity = this.activity;
        ColorItem colorItem = this.item;
        scannerActivity.converted = false;
        String scanFilePath = scannerActivity.scanFilePath;
        // A null path means there is no file to remove, but the item is reset either way.
        if (scanFilePath != null) {
            File file = new File(scanFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
        scannerActivity.resetItem(colorItem);
    }
}

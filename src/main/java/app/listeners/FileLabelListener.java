package app.listeners;

import com.cx.tool.activity.ImageAddLabelActivity;
import com.cx.tool.activity.ImageAddTextActivity;
import com.cx.tool.activity.scan.FileScannerActivity;
import com.cx.tool.dialog.LabelDialog;

public class FileLabelListener implements LabelDialog.LabelListener {
    public final FileScannerActivity scanner;

    /**
     * Confirm opens the label editor and cancel opens the text editor, both on the screen's current
     * picture (filePath), answering with request code 1.
     */
    @Override
    public void onConfirm() {
        scanner.saveTask.startScannerForResult(ImageAddLabelActivity.class,
                scanner.fileName, scanner.filePath);
    }

    @Override
    public void onCancel() {
        scanner.saveTask.startScannerForResult(ImageAddTextActivity.class,
                scanner.fileName, scanner.filePath);
    }

    public FileLabelListener(FileScannerActivity scanner) {
        this.scanner = scanner;
    }
}

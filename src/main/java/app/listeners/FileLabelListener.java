package app.listeners;

import com.cx.tool.activity.ImageAddLabelActivity;
import com.cx.tool.activity.ImageAddTextActivity;
import com.cx.tool.activity.scan.FileScannerActivity;
import com.cx.tool.dialog.LabelDialog;

public class FileLabelListener implements LabelDialog.LabelListener {
    public final FileScannerActivity scanner;

    /**
     * Confirm opens the label editor and cancel opens the text editor, both for the current image
     * and index.
     */
    @Override
    public void onConfirm() {
        scanner.editorLauncher.launch(ImageAddLabelActivity.class,
                scanner.currentImage, scanner.currentIndex);
    }

    @Override
    public void onCancel() {
        scanner.editorLauncher.launch(ImageAddTextActivity.class,
                scanner.currentImage, scanner.currentIndex);
    }

    public FileLabelListener(FileScannerActivity scanner) {
        this.scanner = scanner;
    }
}

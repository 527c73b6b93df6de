/*
 * Handles the confirm click of a FileEditDialog by passing the typed name to the dialog's
 * onConfirm as a FileInfo. When action is "updateName", that FileInfo is a rename target built
 * from filePath. Otherwise it describes a directory just created under dirPath. No file is renamed
 * on disk here.
 */
package app.dialog.listeners;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.valrobex.base.dialog.FileEditDialog;

import app.base.core.model.FileInfo;
import app.base.core.util.FileUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FileNameConfirmListener implements View.OnClickListener {
    public final EditText nameInput;
    public final FileEditDialog dialog;

    public FileNameConfirmListener(EditText editText, FileEditDialog fileEditDialog) {
        this.nameInput = editText;
        this.dialog = fileEditDialog;
    }

    @Override
    public final void onClick(View view) {
        EditText name = this.nameInput;
        FileEditDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        String result = name.getText().toString();
        // Empty input does nothing and leaves the dialog open.
        if (!(result.length() == 0)) {
            FileInfo info = null;
            if (Intrinsics.areEqual(dialog.action, "updateName")) {
                String filePath = dialog.filePath;
                // With no filePath nothing is reported, yet the dialog is still dismissed below.
                if (filePath != null) {
                    Intrinsics.checkNotNull(filePath);
                    int lastIndexOf = filePath.lastIndexOf("/");
                    String filePath2 = dialog.filePath;
                    Intrinsics.checkNotNull(filePath2);
                    // Keeps everything up to and including the last slash, so "/sdcard/a/old.txt"
                    // with input "new.txt" gives "/sdcard/a/new.txt". A path with no slash gives
                    // lastIndexOf -1 and an empty prefix, leaving just the name.
                    String substring = filePath2.substring(0, lastIndexOf + 1);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    String newFilePath = Intrinsics.stringPlus(substring, result);
                    Log.i("LogUtils:", Intrinsics.stringPlus("newFilePath:", newFilePath));
                    info = new FileInfo();
                    info.name = result;
                    info.path = newFilePath;
                    dialog.onConfirm.invoke(info);
                }
            } else {
                String substring = dialog.dirPath + "/" + result;
                // The callback fires only when createDir reports success, and a failed create
                // still closes the dialog.
                if (FileUtils.createDir(substring)) {
                    info = new FileInfo();
                    info.name = result;
                    info.type = "dir";
                    info.path = substring;
                    info.size = "0";
                    dialog.onConfirm.invoke(info);
                }
            }
            dialog.dismiss();
        }
    }
}

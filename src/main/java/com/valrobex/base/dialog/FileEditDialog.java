package com.valrobex.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.valrobex.base.R;

import app.base.core.model.FileInfo;
import app.dialog.listeners.FileEditDialogCloseListener;
import app.dialog.listeners.FileNameConfirmListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks for a name. With action "updateName" it renames the file at filePath (the new name keeps
 * its folder); otherwise it makes a folder of that name in dirPath. onConfirm gets the result.
 * title, fileName (the name the field starts with), action, filePath and dirPath are set before
 * show().
 */
public class FileEditDialog extends Dialog {
    public static final int EDIT_FLAG = 0;

    public final Function1<? super FileInfo, Unit> onConfirm;
    public String action;
    public String title;
    public String fileName;
    public String filePath;
    public String dirPath;

    public FileEditDialog(Context context, Function1<? super FileInfo, Unit> onConfirm) {
        super(context, R.style.CustomDialog);
        this.onConfirm = onConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_up_file_name);
        TextView titleView = findViewById(R.id.up_file_name_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        EditText nameView = findViewById(R.id.et_up_file_name);
        nameView.setText(fileName == null ? "" : fileName);
        nameView.setSelection(nameView.getText().length());
        findViewById(R.id.up_file_name_cancel).setOnClickListener(new FileEditDialogCloseListener(this));
        findViewById(R.id.up_file_name_confirm).setOnClickListener(new FileNameConfirmListener(nameView, this));
    }
}

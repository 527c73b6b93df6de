package com.cx.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.cx.tool.R;

import app.click.ClickDispatcher;
import ui.task.ClickHandler;

/**
 * Asks for a new file name. title, oldName, filePath and listener are set before show(); the field
 * starts with oldName. Confirm renames through ClickDispatcher (action 10), cancel only closes.
 */
public class UpFileNameDialog extends Dialog {
    public static final int DEFAULT_CODE = 0;

    /** Whoever is told of the new name. */
    public interface FileNameListener {
    }

    public String title;
    public String oldName;
    /** Path of the file being renamed; the new name keeps its folder. */
    public String filePath;
    public FileNameListener listener;

    public UpFileNameDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_up_file_name);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.up_file_name_cancel).setOnClickListener(new ClickHandler(this, 11));
        findViewById(R.id.up_file_name_confirm).setOnClickListener(new ClickDispatcher(this, 10));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read on every show, so a dialog reused with other values shows them
        TextView titleView = findViewById(R.id.up_file_name_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        EditText nameView = findViewById(R.id.et_up_file_name);
        nameView.setText(oldName == null ? "" : oldName);
        nameView.setSelection(nameView.getText().length());
    }
}

/*
 * Keeps the two callbacks given at construction and a message that may be set before or after the
 * dialog is shown. setMessage stores the text and also updates the view once the layout exists.
 * onCreate reads the stored field, so text set before show() still appears. setContent and setMsg
 * both forward to setMessage, and setMsg returns the dialog so it can be chained before show().
 */
package com.elmemex.base.util.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrobex.androidscanner.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks whether to go on to grant a permission: the message says why it is needed, confirm runs
 * onConfirm (usually the request itself), cancel runs onCancel. Either button closes the dialog.
 */
public class PermissionDialog extends Dialog {
    public static final int DIALOG_FLAG = 0;
    public final Function0<Unit> onConfirm;
    public final Function0<Unit> onCancel;
    public String message = "";

    public PermissionDialog(@NonNull Context context, @NonNull Function0<Unit> onConfirm, @NonNull Function0<Unit> onCancel) {
        super(context, R.style.Dialog);
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        // Only outside touches are blocked here; the back key can still close the dialog, and that
        // path runs neither callback.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.permission_message_text)).setText(message);
        findViewById(R.id.permission_confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm.invoke();
                dismiss();
            }
        });
        findViewById(R.id.permission_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the dialog closes before onCancel runs, the reverse of the confirm button's
                // order.
                dismiss();
                onCancel.invoke();
            }
        });
    }

    public void setContent(String content) {
        setMessage(content);
    }

    public void setMessage(String content) {
        message = content;
        // Until onCreate has inflated the layout this lookup finds no view, so the text waits in
        // message and is applied there.
        TextView text = findViewById(R.id.permission_message_text);
        if (text != null) {
            text.setText(content);
        }
    }

    public PermissionDialog setMsg(String content) {
        setMessage(content);
        return this;
    }
}

/*
 * Shows a fixed-size confirm dialog with cancel and confirm buttons and reports which one was
 * pressed. showDialog builds and shows the dialog, then adjusts its window. onClick records the
 * choice in confirmed and hands it to listener.
 */
package com.valrobex.androidscanner.common.view;

import display.DensityUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.valrobex.androidscanner.R;

public class ConfirmDialog implements View.OnClickListener {
    public AlertDialog dialog;
    public Context context;
    public boolean confirmed = false;
    public Listener listener;
    /**
     * The window is changed only after show(). Its width and height are set to 280 and 250 dp,
     * converted to pixels for the current screen density.
     */
    public void showDialog(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context).create();
        final View view = View.inflate(context, R.layout.dialog_confirm, null);
        Button cancel   = view.findViewById(R.id.cancelButton);
        Button confirm = view.findViewById(R.id.confirmButton);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        dialog.setView(view);
        dialog.show();
        Window window = dialog.getWindow();
        //去掉背景
        window.setBackgroundDrawable(null);
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        //消除边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置属性
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(context, 280);
        params.height = DensityUtils.dp2px(context, 250);
        //设置生效
        window.setAttributes(params);
    }


    @Override
    public void onClick(View view) {
        // Any other view id leaves confirmed as it was. listener must be set before a click, or
        // this throws. onClick does not dismiss the dialog, so closing it is left to the listener.
        if (view.getId() == R.id.cancelButton) {
            confirmed = false;
        } else if (view.getId() == R.id.confirmButton) {
            confirmed = true;
        }
        listener.onConfirm(confirmed);
    }

    public interface Listener {
        public void onConfirm(boolean confirmed);
    }
}

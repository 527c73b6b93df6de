/*
 * Shows a dialog pinned to the bottom of the screen, built from the dialog_ranging_error layout,
 * and keeps two caller-supplied callbacks, onCancel and onConfirm, which are set once in the
 * constructor. onCreate sets the content view first. It then stretches the window to full width
 * with content height, and attaches click listeners to the close image, the tv_book text and the
 * ok button.
 */
package com.ixravo.module_ruler.ui.dialog;

import ui.task.ClickHandler;

import kotlin.jvm.functions.Function0;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.click.ClickDispatcher;
import app.click.ViewClickHandler;

import com.ixravo.module_ruler.R;

import kotlin.Unit;

/**
 * 描述：测距误差
 */
public final class RangingErrorDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;
    public final Function0<Unit> onCancel;
    public final Function0<Unit> onConfirm;

    public RangingErrorDialog(
        @NonNull Context context,
        @NonNull Function0<Unit> onCancel,
        @NonNull Function0<Unit> onConfirm
    ) {
        super(context, R.style.Dialog);
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ranging_error);

        // The window may be null, so the width, height and gravity changes are each guarded and
        // all skipped when there are no attributes to edit.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window == null ? null : window.getAttributes();
        if (wl != null) wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (wl != null) wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (wl != null) wl.gravity = Gravity.BOTTOM;

        ((ImageView) findViewById(R.id.img_cancel)).setOnClickListener(new ClickDispatcher(this, 18));
        ((TextView) findViewById(R.id.tv_book)).setOnClickListener(new ViewClickHandler(this, 16));
        ((TextView) findViewById(R.id.btn_ok)).setOnClickListener(new ClickHandler(this, 19));
    }
}

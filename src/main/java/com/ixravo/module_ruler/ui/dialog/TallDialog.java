/*
 * Shows a dialog pinned to the bottom of the screen, built from the dialog_tall layout, and keeps
 * the context and an onSelect callback that takes an Integer. onCreate sets the content view,
 * sizes the window to full width and content height at the bottom edge, then attaches click
 * listeners to the close image and the next button.
 */
package com.ixravo.module_ruler.ui.dialog;

import kotlin.jvm.functions.Function1;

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
 * 描述：身高选择器
 */
public final class TallDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    public final Function1<Integer, Unit> onSelect;

    public  TallDialog(@NonNull Context context, @NonNull Function1<? super Integer, Unit> onSelect) {
        super(context, R.style.Dialog);
        this.context = context;
        // The unchecked cast holds because a function that accepts any supertype of Integer also
        // accepts an Integer argument.
        this.onSelect = (Function1<Integer, Unit>) onSelect;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tall);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window == null ? null : window.getAttributes();
        if (wl != null) wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (wl != null) wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (wl != null) wl.gravity = Gravity.BOTTOM;

        ((ImageView) findViewById(R.id.img_cancel)).setOnClickListener(new ClickDispatcher(this, 19));
        ((TextView) findViewById(R.id.btn_next)).setOnClickListener(new ViewClickHandler(this, 17));
    }
}

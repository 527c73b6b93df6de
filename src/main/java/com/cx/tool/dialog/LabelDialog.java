/*
 * Shows a bottom-anchored, full-width label dialog that reports back through a LabelListener with
 * cancel and confirm callbacks. The listener is fixed by the constructor and kept final. onCreate
 * inflates dialog_label, styles the window the same way as the other bottom dialogs here, and
 * hands three views to click classes that receive this dialog and an integer. The work done on
 * each click lives in those classes.
 */
package com.cx.tool.dialog;

import ui.task.ClickHandler;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.click.ClickDispatcher;
import app.click.ViewClickHandler;

import com.cx.tool.R;

public final class LabelDialog extends Dialog {

    public static final int DEFAULT_FLAGS;
    public static final int DEFAULT_CODE = 0;
    public static final int defaultValue = 0;

    /**
     * Set once in the constructor. It may be null if the caller passes null, since nothing here
     * checks it.
     */
    public final LabelListener listener;

    static {
        DEFAULT_FLAGS = 0;
    }

    public interface LabelListener {
        void onCancel();
        void onConfirm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_label);

        Window window = getWindow();
        // Attribute changes run only when a window exists; a null window leaves the default size
        // and position.
        WindowManager.LayoutParams params = window == null ? null : window.getAttributes();
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        if (params != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        if (params != null) {
            params.gravity = Gravity.BOTTOM;
        }

        Window window1 = getWindow();
        if (window1 != null) {
            window1.setWindowAnimations(R.style.DialogBottomAnim);
        }

        // Touching outside the dialog cancels it, in addition to the explicit cancel views.
        setCanceledOnTouchOutside(true);

        findViewById(R.id.label_cancel).setOnClickListener(new ClickDispatcher(this, 9));
        // This layout also carries a view with the share_dialog_cancel ID, so it gets its own
        // handler next to label_cancel.
        findViewById(R.id.share_dialog_cancel).setOnClickListener(new ViewClickHandler(this, 7));
        findViewById(R.id.label_confirm).setOnClickListener(new ClickHandler(this, 9));

    }

    public LabelDialog(FragmentActivity activity, LabelListener listener) {
        super(activity, R.style.CustomDialog);
        this.listener = listener;
    }

}

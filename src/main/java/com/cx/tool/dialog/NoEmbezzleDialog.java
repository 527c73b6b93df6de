/*
 * Collects an anti-theft watermark text from the user and passes it back with an integer choice.
 * onCreate inflates dialog_no_embezzle as a bottom sheet and routes clicks on several option views
 * to listener classes built with this dialog and an index. submitReason reads the input field,
 * falls back to a fixed default text when it is empty, notifies the optional ReasonListener and
 * closes the dialog. The layout must be in place before submitReason runs, because it looks up the
 * input by ID.
 */
package com.cx.tool.dialog;

import ui.task.ClickHandler;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.cx.tool.R;

import view.dialog.listeners.NoEmbezzleColorListener;
import view.dialog.listeners.NoEmbezzleOrangeBlackListener;

public final class NoEmbezzleDialog extends Dialog {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public NoEmbezzleDialog(FragmentActivity activity) {
        super(activity, R.style.CustomDialog);
    }

    public interface ReasonListener {
        void onReasonSubmitted(String reason, int red);
    }

    public ReasonListener listener;

    /**
     * The red argument is passed to the listener unchanged, so its meaning is decided by the
     * caller and the listener. Example: empty input with red 2 reports the default text and 2.
     */
    public final void submitReason(int red) {
        EditText editText = findViewById(R.id.et_no_embezzle_input);
        String reasonText = editText.getText().toString();

        // An empty field never reaches the listener as an empty string; the default text is used
        // instead.
        if (reasonText.length() == 0) {

            reasonText = "请勿盗用";
        }


        // With no listener set, the input is discarded but the dialog still closes.
        if (listener != null) {
            listener.onReasonSubmitted(reasonText, red);
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_embezzle);

        Window window = getWindow();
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

        setCanceledOnTouchOutside(true);

        // Each option view gets a listener class plus an index; the same class with a different
        // index handles a different view.
        findViewById(R.id.share_dialog_cancel).setOnClickListener(new NoEmbezzleColorListener(this, 0));

        findViewById(R.id.ll_no_embezzle_red).setOnClickListener(new NoEmbezzleOrangeBlackListener(this, 0));
        findViewById(R.id.ll_no_embezzle_orange).setOnClickListener(new ClickHandler(this, 10));
        findViewById(R.id.ll_no_embezzle_black).setOnClickListener(new NoEmbezzleColorListener(this, 1));
        findViewById(R.id.iv_no_embezzle_red).setOnClickListener(new NoEmbezzleOrangeBlackListener(this, 1));
    }
}

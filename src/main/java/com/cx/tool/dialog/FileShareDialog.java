/*
 * Shows a full-width share sheet anchored to the bottom of the screen with a slide animation,
 * dismissed by tapping outside. onCreate inflates dialog_share, adjusts the window attributes,
 * then wires three buttons to click classes that take this dialog and an integer. The public
 * fields hold a title, a listener and two action strings for use by code outside this file.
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

public final class FileShareDialog extends Dialog {

    public static final int DEFAULT_FLAGS;
    public static final int defaultFlag = 0;

    public String shareTitle = "";

    public ShareListener listener;

    public String signAction =  "sign";

    public String shareAction = "share";

    static {
        DEFAULT_FLAGS = 0;
    }

    public interface ShareListener {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);

        Window window = getWindow();
        // getWindow can be null, so every attribute change below is guarded rather than
        // dereferencing directly.
        WindowManager.LayoutParams params = window == null ? null : window.getAttributes();
        if (params != null) {
            // MATCH_PARENT width plus WRAP_CONTENT height and BOTTOM gravity make the dialog span
            // the screen width and sit at its lower edge, sized to its content.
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

        // The integer passed with the dialog tells the shared click class which dialog action to
        // run; the handling itself lives in those classes.
        findViewById(R.id.share_dialog_cancel).setOnClickListener(new ClickDispatcher(this, 8));
        findViewById(R.id.ll_share_sign).setOnClickListener(new ViewClickHandler(this, 6));
        findViewById(R.id.ll_share_link).setOnClickListener(new ClickHandler(this, 8));
    }

    /**
     * The CustomDialog theme is applied at construction, before onCreate sets the layout.
     */
    public FileShareDialog(FragmentActivity activity) {
        super(activity, R.style.CustomDialog);
    }
}

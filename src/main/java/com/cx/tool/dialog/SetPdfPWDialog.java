/*
 * Lets the user set, edit or clear a PDF password in a bottom-anchored dialog. changeMode, read in
 * onCreate, chooses between the edit layout and the set layout, and the set layout is prefilled
 * with any existing password. confirmPassword checks the two entries, stores the result, writes it
 * into the host ImageToPDFActivity through the listener, and dismisses. Click classes built with
 * this dialog and a mode index call into it, so the layout IDs they rely on must match the chosen
 * layout.
 */
package com.cx.tool.dialog;

import toast.ToastUtil;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.cx.tool.R;
import com.cx.tool.activity.scan.ImageToPDFActivity;
import com.cx.tool.activity.scan.ImageToPDFActivity.ImageToPdfPasswordCallback;

import view.dialog.listeners.SetPdfPwDismissListener;
import view.dialog.listeners.SetPdfPwClickListener;
import view.dialog.listeners.ClearPdfPwListener;

public final class SetPdfPWDialog extends Dialog {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    public SetPdfPWDialog(FragmentActivity activity) {
        super(activity, R.style.CustomDialog);
    }

    public interface PasswordSetListener {
    }

    public PasswordSetListener listener;

    /**
     * Holds the last accepted password. When set before the dialog is created, it also prefills
     * both fields of the set layout.
     */
    public String password;

    /**
     * Read only in onCreate, which runs once when the dialog is first created or shown, so it must
     * be set before that.
     */
    public boolean changeMode = false;

    /**
     * Checks run in order, and the first one that fails shows a toast and returns with the dialog
     * still open. Empty fields are caught first, then length, then mismatch: "ab"/"ab" fails the
     * three-character minimum, "abc"/"abd" fails the match check, and "abc"/"abc" passes.
     */
    public final void confirmPassword() {
        EditText newPwEditText = findViewById(R.id.et_new_pwd);
        String newPw = newPwEditText.getText().toString();
        EditText againPwEditText = findViewById(R.id.et_again_pwd);
        String againPw = againPwEditText.getText().toString();

        if (newPw.length() == 0 || againPw.length() == 0) {
            ToastUtil.showToast(getContext(), "表单不能有空");
            return;
        }

        // Only newPw is length-checked, since the equality check below forces againPw to match it.
        if (newPw.length() < 3) {
            ToastUtil.showToast(getContext(), "密码的长度不能低于三位数");
            return;
        }

        if (!newPw.equals(againPw)) {
            ToastUtil.showToast(getContext(), "两次密码不一致");
            return;
        }

        // The password is stored on the dialog before the listener runs, so it is kept even when
        // no listener is set.
        this.password = newPw;
        if (listener != null) {
            // Hand the new password to the host activity
            ImageToPDFActivity activity = ((ImageToPdfPasswordCallback) listener).activity;
            // Marks the activity's PDF as encrypted along with storing the password, so both
            // values stay in step.
            activity.encrypted = true;
            activity.password = newPw;
            ToastUtil.showToast(activity.activityContext, "设置成功!");
        }
        // Reached only after every check passes, so an invalid entry never closes the dialog.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each branch sets its own layout before looking up views, because findViewById works only
        // on the current content view.
        if (changeMode) {
            setContentView(R.layout.dialog_edit_pdf_pwd);

            // Index 1 tells the shared click classes that the edit layout is showing; index 0
            // below selects the set layout.
            findViewById(R.id.share_dialog_cancel).setOnClickListener(new SetPdfPwDismissListener(this, 1));

            findViewById(R.id.tv_change_pwd_confirm).setOnClickListener(new SetPdfPwClickListener(this, 1));

            findViewById(R.id.btn_clear_pwd).setOnClickListener(new ClearPdfPwListener(this, 1));
        } else {
            setContentView(R.layout.dialog_set_pdf_pwd);

            // A null or empty stored password leaves both fields blank.
            if (password != null && password.length() > 0) {
                EditText newPwEditText = findViewById(R.id.et_new_pwd);
                newPwEditText.setText(password);
                EditText againPwEditText = findViewById(R.id.et_again_pwd);
                againPwEditText.setText(password);
            }

            findViewById(R.id.share_dialog_cancel).setOnClickListener(new SetPdfPwDismissListener(this, 0));

            findViewById(R.id.btn_set_pdf_pwd).setOnClickListener(new SetPdfPwClickListener(this, 0));

            findViewById(R.id.btn_clear_pdf_pwd).setOnClickListener(new ClearPdfPwListener(this, 0));

        }

        Window window = getWindow();
        // The window is styled after the layout is chosen. Unlike the other bottom dialogs, no
        // window animation is set here.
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

        setCanceledOnTouchOutside(true);
    }
}

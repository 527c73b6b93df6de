/*
 * Click handler for SetPdfPWDialog whose action is chosen by the int given at construction. 0
 * confirms the entered password. Any other value dismisses the dialog and, when a listener is set,
 * clears the owning activity's encrypted flag and shows a toast.
 */
package view.dialog.listeners;

import android.view.View;

import com.cx.tool.activity.scan.ImageToPDFActivity;
import com.cx.tool.dialog.SetPdfPWDialog;

import toast.ToastUtil;

public final class ClearPdfPwListener implements View.OnClickListener {
    public final int switching_field;
    public final SetPdfPWDialog dialog;

    public ClearPdfPwListener(SetPdfPWDialog setPdfPWDialog, int n) {
        this.switching_field = n;
        this.dialog = setPdfPWDialog;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 has no body and leaves the switch, reaching confirmPassword below, while every
        // other value returns from the default block.
        switch (this.switching_field) {
            default: {
                SetPdfPWDialog setPdfPWDialog = this.dialog;
                int n = SetPdfPWDialog.defaultValue;
                setPdfPWDialog.dismiss();
                SetPdfPWDialog.PasswordSetListener listener = setPdfPWDialog.listener;
                if (listener == null) return;
                // The listener must be an ImageToPdfPasswordCallback; any other implementation
                // throws ClassCastException here.
                ImageToPDFActivity imageToPDFActivity = ((ImageToPDFActivity.ImageToPdfPasswordCallback)listener).outer;
                imageToPDFActivity.encrypted = false;
                ToastUtil.show(imageToPDFActivity.activityContext, "清除密码成功!");
                return;
            }
            case 0:
        }
        SetPdfPWDialog setPdfPWDialog = this.dialog;
        int n = SetPdfPWDialog.defaultValue;
        setPdfPWDialog.confirmPassword();
    }
}

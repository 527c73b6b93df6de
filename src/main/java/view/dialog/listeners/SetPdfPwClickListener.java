/*
 * Click handler for SetPdfPWDialog whose action is chosen by the int given at construction. 0
 * confirms the entered password. Any other value dismisses this dialog and opens a new one for the
 * owning activity, with the activity's pdfPasswordCallback as listener, changeMode off and the
 * activity's current password prefilled.
 */
package view.dialog.listeners;

import android.view.View;

import com.cx.tool.activity.scan.ImageToPDFActivity;
import com.cx.tool.dialog.SetPdfPWDialog;

public final class SetPdfPwClickListener implements View.OnClickListener {
    public final int switching_field;
    public final SetPdfPWDialog dialog;

    public SetPdfPwClickListener(SetPdfPWDialog setPdfPWDialog, int n) {
        this.switching_field = n;
        this.dialog = setPdfPWDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            default: {
                SetPdfPWDialog setPdfPWDialog = this.dialog;
                int n = SetPdfPWDialog.defaultValue;
                setPdfPWDialog.dismiss();
                SetPdfPWDialog.PasswordSetListener listener = setPdfPWDialog.listener;
                // The activity is only reachable through the listener, so without one the dialog
                // just closes and nothing reopens.
                if (listener != null) {
                    // The listener must be an ImageToPdfPasswordCallback; any other type throws
                    // ClassCastException.
                    ImageToPDFActivity.ImageToPdfPasswordCallback base = (ImageToPDFActivity.ImageToPdfPasswordCallback)listener;
                    // reopen the dialog in plain set mode, prefilled with the current password
                    SetPdfPWDialog newDialog = new SetPdfPWDialog(base.outer);
                    ImageToPDFActivity activity = base.outer;
                    // The new dialog's listener comes from the activity's field, not from the
                    // closed dialog's listener.
                    newDialog.listener = activity.pdfPasswordCallback;
                    newDialog.changeMode = false;
                    newDialog.password = activity.password;
                    newDialog.show();
                }
                return;
            }
            case 0:
        }
        SetPdfPWDialog setPdfPWDialog = this.dialog;
        int n = SetPdfPWDialog.defaultValue;
        setPdfPWDialog.confirmPassword();
    }
}

/*
 * Click handler for SetPdfPWDialog that dismisses the dialog for every int given at construction.
 * The default branch dismisses and returns, while case 0 falls out of the switch to an identical
 * dismiss call.
 */
package view.dialog.listeners;

import android.view.View;

import com.cx.tool.dialog.SetPdfPWDialog;

public final class SetPdfPwDismissListener implements View.OnClickListener {
    public final int switching_field;
    public final SetPdfPWDialog dialog;

    public SetPdfPwDismissListener(SetPdfPWDialog setPdfPWDialog, int n) {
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
                return;
            }
            case 0:
        }
        SetPdfPWDialog setPdfPWDialog = this.dialog;
        int n = SetPdfPWDialog.defaultValue;
        setPdfPWDialog.dismiss();
    }
}

/*
 * Click handler that only dismisses the PDF password dialog and notifies no listener.
 */
package ui.dialogaction;

import android.view.View;

import com.cx.tool.dialog.SetPdfPWDialog;

public final class PdfPasswordDismissListener implements View.OnClickListener {
    public final SetPdfPWDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }public PdfPasswordDismissListener(SetPdfPWDialog dialog) {this.dialog = dialog; }
}

/*
 * Cancel handler that dismisses the label dialog and then calls its listener's onCancel.
 */
package ui.dialogaction;

import android.view.View;

import com.cx.tool.dialog.LabelDialog;

public final class LabelDialogDismissListener implements View.OnClickListener {
    public final LabelDialog dialog;


    @Override
   public final void onClick(View view2) {
        this.dialog.dismiss();
        // listener must be non-null here, or the click throws NullPointerException after the
        // dialog is already dismissed.
        this.dialog.listener.onCancel();
      }public LabelDialogDismissListener(LabelDialog dialog) {this.dialog = dialog; }
}

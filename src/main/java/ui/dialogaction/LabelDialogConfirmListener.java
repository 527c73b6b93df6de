/*
 * Confirm handler that dismisses the label dialog and then calls its listener's onConfirm.
 */
package ui.dialogaction;

import android.view.View;

import com.cx.tool.dialog.LabelDialog;

public final class LabelDialogConfirmListener implements View.OnClickListener {
    public final LabelDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // listener is read after dismiss and must be set, or this line throws
        // NullPointerException.
        this.dialog.listener.onConfirm();
      }public LabelDialogConfirmListener(LabelDialog dialog) {this.dialog = dialog; }
}

/*
 * Click handler for NoEmbezzleDialog whose action is chosen by the int given at construction: 0
 * dismisses the dialog, and any other value submits one fixed color parsed from a hex string.
 */
package view.dialog.listeners;

import android.graphics.Color;
import android.view.View;

import com.cx.tool.dialog.NoEmbezzleDialog;

public final class NoEmbezzleColorListener implements View.OnClickListener {
    public final int switching_field;
    public final NoEmbezzleDialog dialog;

    public NoEmbezzleColorListener(NoEmbezzleDialog noEmbezzleDialog, int n) {
        this.switching_field = n;
        this.dialog = noEmbezzleDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            default: {
                NoEmbezzleDialog noEmbezzleDialog = this.dialog;
                int n = NoEmbezzleDialog.DEFAULT_FLAGS;
                // Color.parseColor reads #AARRGGBB, so the leading FF makes the submitted color
                // fully opaque.
                int n2 = Color.parseColor("#FFBEFB11");
                noEmbezzleDialog.submitReason(n2);
                return;
            }
            case 0:
        }
        NoEmbezzleDialog noEmbezzleDialog = this.dialog;
        int n = NoEmbezzleDialog.DEFAULT_FLAGS;
        noEmbezzleDialog.dismiss();
    }
}

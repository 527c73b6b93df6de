/*
 * Click handler for NoEmbezzleDialog that submits one of two opaque colors. Black is submitted for
 * any int other than 0 given at construction. The color parsed at the end of onClick is submitted
 * when it is 0.
 */
package view.dialog.listeners;

import android.graphics.Color;
import android.view.View;

import com.cx.tool.dialog.NoEmbezzleDialog;

public final class NoEmbezzleOrangeBlackListener implements View.OnClickListener {
    public final int switching_field;
    public final NoEmbezzleDialog dialog;

    public NoEmbezzleOrangeBlackListener(NoEmbezzleDialog noEmbezzleDialog, int n) {
        this.switching_field = n;
        this.dialog = noEmbezzleDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            default: {
                NoEmbezzleDialog noEmbezzleDialog = this.dialog;
                int n = NoEmbezzleDialog.DEFAULT_FLAGS;
                int n2 = Color.parseColor("#FF000000");
                noEmbezzleDialog.submitReason(n2);
                return;
            }
            // Case 0 leaves the switch without returning, so control reaches the second
            // submitReason call below.
            case 0:
        }
        NoEmbezzleDialog noEmbezzleDialog = this.dialog;
        int n = NoEmbezzleDialog.DEFAULT_FLAGS;
        int n3 = Color.parseColor("#FFFB9D11");
        noEmbezzleDialog.submitReason(n3);
    }
}

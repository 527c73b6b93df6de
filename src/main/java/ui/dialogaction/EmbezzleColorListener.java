/*
 * Click handler that submits the fixed color #FFFBBD11 to the dialog's submitReason.
 */
package ui.dialogaction;

import android.graphics.Color;
import android.view.View;

import com.cx.tool.dialog.NoEmbezzleDialog;

public final class EmbezzleColorListener implements View.OnClickListener {
    public final NoEmbezzleDialog dialog;

    @Override
    public final void onClick(View view) {
        // Color.parseColor reads an eight-digit form as alpha, red, green, blue, so the leading FF
        // makes this color fully opaque.
        this.dialog.submitReason(Color.parseColor("#FFFBBD11"));
      }public EmbezzleColorListener(NoEmbezzleDialog dialog) {this.dialog = dialog; }
}

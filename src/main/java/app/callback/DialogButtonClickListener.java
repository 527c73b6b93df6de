/*
 * Dialog button listener whose behaviour depends on the int type, with one shared instance per
 * type. The pressed button index is ignored, so every button of a dialog that uses one instance
 * acts the same way.
 */
package app.callback;

import android.content.DialogInterface;

import com.cx.tool.activity.IndentPhotoActivity;
import com.ixravo.module_ruler.ui.fragment.DistanceArFragment;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

    public final int type;

    public static final DialogButtonClickListener INDENT_PHOTO_DISMISS = new DialogButtonClickListener(0);

    public static final DialogButtonClickListener DISMISS = new DialogButtonClickListener(1);

    public static final DialogButtonClickListener DISTANCE_AR_NO_OP = new DialogButtonClickListener(2);

    public static final DialogButtonClickListener VIP_DISMISS = new DialogButtonClickListener(3);

    public DialogButtonClickListener(int i) {
        this.type = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Type 0, type 1 and any value other than 0, 1 or 2 (including 3 for VIP_DISMISS) dismiss
        // the dialog. Type 2 returns without touching it, so the dialog stays open.
        switch (this.type) {
            case 0:
                int i2 = IndentPhotoActivity.INDENT_MODE;
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                int i3 = DistanceArFragment.DEFAULT_MODE;
                return;
            default:
                int i4 = NewVipActivity.DEFAULT_INDEX;
                dialogInterface.dismiss();
                return;
        }
    }
}

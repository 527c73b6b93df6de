/*
 * Click handler for dialog buttons whose behaviour is picked by a fixed index; the shared
 * instances are handed straight to dialog builders, such as the confirm button of the area
 * screenshot result dialog.
 */
package app.screenshot;

import android.content.DialogInterface;

import com.ixravo.module_ruler.ui.fragment.AreaArFragment;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

public final class AreaDialogClickListener implements DialogInterface.OnClickListener {
    public static final AreaDialogClickListener FIRST = new AreaDialogClickListener(0);
    public static final AreaDialogClickListener SECOND = new AreaDialogClickListener(1);
    public static final AreaDialogClickListener THIRD = new AreaDialogClickListener(2);
    public final int index;

    public AreaDialogClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Every branch returns without touching the dialog or the button index, so a click has no
        // visible effect for any index.
        switch (index) {
            case 0: { int companion = AreaArFragment.DEFAULT_INDEX; return; }
            case 1: { int companion = NewVipActivity.DEFAULT_INDEX; return; }
            default: return;
        }
    }
}

/*
 * Dialog button handler chosen by index; its first instance is the confirm action of the Huawei
 * screenshot result dialog. Index 0 only reads a constant and every other index returns at once,
 * so a click changes nothing.
 */
package app.screenshot;

import android.content.DialogInterface;

import com.ixravo.module_ruler.ui.fragment.HuaweiArFragment;

public final class SimpleDialogClickListener implements DialogInterface.OnClickListener {
    public static final SimpleDialogClickListener FIRST = new SimpleDialogClickListener(0);
    public static final SimpleDialogClickListener SECOND = new SimpleDialogClickListener(1);
    public final int index;

    public SimpleDialogClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (index) {
            case 0: { int companion = HuaweiArFragment.DEFAULT_MODE; return; }
            default: return;
        }
    }
}

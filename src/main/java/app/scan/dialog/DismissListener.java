/*
 * A single shared, stateless listener that dismisses whichever dialog was clicked, regardless of
 * the button.
 */
package app.scan.dialog;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}

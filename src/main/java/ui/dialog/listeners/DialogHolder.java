/*
 * Plain mutable pair of a context and an AlertDialog, with no behaviour of its own.
 */
package ui.dialog.listeners;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHolder {
    public Context context;
    public AlertDialog alertDialog;
}

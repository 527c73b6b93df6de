/*
 * Plain holder pairing an AlertDialog with a Context named preview.
 */
package app.menu.click;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHolder {
    public AlertDialog dialog;
    public Context preview;
}

/*
 * Returns an unshown builder for a progress dialog with an indeterminate spinner, fixed title and
 * content colours and the given message.
 */
package app.util4;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.MaterialDialog;

public class MaterialDialogFactory {

    public static MaterialDialog.Builder createDialog(
            Context context,
            String content,
            boolean canceledOnTouchOutside
    ) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(content)
                .titleColor(Color.parseColor("#1B202E"))
                .contentColor(Color.parseColor("#707B8E"))
                // Indeterminate progress; progress() throws if a custom view is already set.
                .progress(true, 0)
                .cancelable(false)
                .canceledOnTouchOutside(canceledOnTouchOutside);
        // The listener returns false, so it consumes no key event and normal key handling goes on.
        builder.keyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                event.getAction();
                return false;
            }
        });
        // The caller shows or builds the dialog from this builder, so it can still add settings
        // before display.
        return builder;
    }
}

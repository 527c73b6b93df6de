package app.util4;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.MaterialDialog;

public class MaterialDialogFactory {

    /**
     * Returns a preconfigured builder; the caller still builds and shows the dialog.
     */
    public static MaterialDialog.Builder createDialog(
            Context context,
            String content,
            boolean canceledOnTouchOutside
    ) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.lIliii1iii = content;
        builder.llIii1ilIi = Color.parseColor("#1B202E");
        builder.l1lIillll1 = Color.parseColor("#707B8E");
        builder.iII1l1Ii1l = true;
        // This check has to run before the progress settings below, because progress cannot be
        // combined with a custom view.
        if (builder.IIllIIIllI != null) {
            throw new IllegalStateException("You cannot set progress() when you're using a custom view.");
        }
        // Indeterminate progress
        builder.II1lli1lii = true;
        builder.IIliiliIli = -2;
        builder.liIII1liI1 = canceledOnTouchOutside;
        builder.I1IIl1lilI = false;
        builder.Illi11ilIl = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                event.getAction();
                return false;
            }
        };
        return builder;
    }
}

/*
 * Logout confirm callback: on a positive answer it clears the "login" preferences, clears any
 * Glide avatar request, restores the default avatar and the 点击登录 label, and hides the expiry and
 * guest texts. Regardless of the answer, it hides and dismisses the dialog's AlertDialog if one is
 * set.
 */
package app.menu.click;

import android.view.View;
import android.app.AlertDialog;
import android.content.Context;

import com.bumptech.glide.Glide;
import app.util4.SpUtils;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.view.AccountMenuPopWin;
import com.valrobex.androidscanner.common.view.ConfirmDialog;

public final class LoginResultCallback implements ConfirmDialog.Listener{
    public final AccountMenuPopWin holder;
    public final Context context;
    public final ConfirmDialog dialogHolder;

    @Override
    public final void onConfirm(boolean confirmed) {
        // Fields are copied to locals; the casts change nothing since the declared types already
        // match.
        AccountMenuPopWin popWin = (AccountMenuPopWin) this.holder;
        Context ctx = (Context) this.context;
        ConfirmDialog confirmDialog = (ConfirmDialog) this.dialogHolder;
        if (confirmed) {
            SpUtils sp = SpUtils.getInstance("login");
            sp.clear2();
            Glide.with(ctx).clear(popWin.avatarImage);
            popWin.avatarImage.setBackground(ctx.getDrawable(R.drawable.ic_avatar_default));
            popWin.idText.setText("点击登录");
            popWin.idText.setBackground(ctx.getDrawable(R.drawable.corner_black_label));
            // Invisible keeps the layout space; gone does not.
            popWin.expireText.setVisibility(View.INVISIBLE);
            // Only this callback also hides the guest label; LoginDialogCallback leaves it as it
            // is.
            popWin.guestText.setVisibility(View.GONE);
        }

        AlertDialog alertDialog = confirmDialog.dialog;
        // Hidden and then dismissed; a null AlertDialog skips both.
        if (null != alertDialog) {
            alertDialog.hide();
            confirmDialog.dialog.dismiss();
        }
    }

    public LoginResultCallback(AccountMenuPopWin viewModel, Context context, ConfirmDialog holder) {
        super();
        this.holder = viewModel;
        this.context = context;
        this.dialogHolder = holder;
    }
}
